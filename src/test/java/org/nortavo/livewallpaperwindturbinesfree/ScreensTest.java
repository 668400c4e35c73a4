/*
 * Checks the main button's preview intent, the about text and web link, the settings screen and
 * its banner, the getter defaults and parsing, and when PreferenceWithAds asks for a banner.
 * Robolectric gives each test a fresh application and fresh preferences.
 */
package org.nortavo.livewallpaperwindturbinesfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.preference.ListPreference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = context.getSharedPreferences(Prefs.PREFERENCES, 0);

	@Test
	public void mainButtonOpensTheWallpaperPreview() {
		Main main = Robolectric.setupActivity(Main.class);
		((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		assertEquals(new ComponentName(main, Wallpaper.class),
				intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	@Test
	public void aboutShowsItsTextAndOpensTheWebSite() {
		Activity about = Robolectric.setupActivity(About.class);
		assertEquals(about.getString(R.string.about_value),
				((TextView) about.findViewById(R.id.about_content)).getText().toString());
		// Expects the full-version button to be hidden, so About has to answer true to
		// isFullVersion.
		assertEquals(View.GONE, about.findViewById(R.id.btnFullVersion).getVisibility());
		about.findViewById(R.id.btnWebSite).performClick();
		Intent intent = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(about.getString(R.string.site_url), intent.getDataString());
	}

	@Test
	public void aChoiceOnTheSettingsScreenReachesTheGetters() {
		Prefs screen = Robolectric.setupActivity(Prefs.class);
		// Expects eight entries, so adding or removing one breaks this count.
		assertEquals(8, screen.getPreferenceScreen().getPreferenceCount());
		// No Play services package is installed in this test, yet a request is still expected,
		// unlike PreferenceWithAds below.
		assertNotNull(((AdView) screen.findViewById(R.id.adView)).getRequest());
		((ListPreference) screen.findPreference(Prefs.OPT_SPEED)).setValue("2");
		// setValue persists the choice, so the getter can only read 2 if the screen stores into
		// the Prefs.PREFERENCES file.
		assertEquals(2, Prefs.getSpeed(prefs));
	}

	@Test
	public void gettersGiveDefaultsAndParseNumbers() {
		// Nothing is stored yet, so the default comes back.
		assertEquals("sphere-1.png", Prefs.getSky(prefs));
		prefs.edit().putString(Prefs.OPT_WINDMILLS, "3").putString(Prefs.OPT_SPEED, "fast").commit();
		assertEquals(3, Prefs.getWindmillsDivider(prefs));
		// Speeds are parsed as integers, so a word such as fast throws.
		assertThrows(NumberFormatException.class, () -> Prefs.getSpeed(prefs));
	}

	private AdView banner() {
		// Builds a new activity on every call, so the second banner sees the package installed in
		// between.
		return Robolectric.setupActivity(PreferenceWithAds.class).findViewById(R.id.adView);
	}

	@Test
	public void preferenceWithAdsRequestsABannerOnlyWithPlayServices() {
		assertNull(banner().getRequest());
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		// Installing a package under the Play services name is enough for the banner to be
		// requested.
		shadowOf(context.getPackageManager()).installPackage(playServices);
		assertNotNull(banner().getRequest());
	}
}

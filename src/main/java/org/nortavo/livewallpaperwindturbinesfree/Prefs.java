/*
 * Settings screen that shows the preferences from the settings resource above a banner ad, plus
 * static getters that read each wallpaper option with its default. The screen writes to the
 * preference file named after the package, and Wallpaper passes that same store to the
 * SharedPreferences overloads of the getters. The Context overloads read the default shared
 * preferences instead, which is a different store from the package-named one. The screen registers
 * itself as a change listener on create and unregisters on destroy, and its own callback does
 * nothing.
 */
package org.nortavo.livewallpaperwindturbinesfree;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class Prefs extends PreferenceActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener {
	public static final String PREFERENCES = "org.nortavo.livewallpaperwindturbinesfree";
	
	/**
	 * Each OPT_ key pairs with a private _DEF default that is returned while the key is absent;
	 * the windmills and speed values are stored as strings and turned into int by their getters.
	 */
	public static final String OPT_VIGNETTE = "vignette";
	private static final boolean OPT_VIGNETTE_DEF = false;
	public static final String OPT_ROTATEDIR = "rotateDirection";
	/**
	 * The rotate direction stays a string, and its getters return it unparsed.
	 */
	private static final String OPT_ROTATEDIR_DEF = "-1";
	public static final String OPT_WINDMILLS = "windmills";
	private static final String OPT_WINDMILLS_DEF = "1";
	public static final String OPT_GROUND = "ground";
	private static final String OPT_GROUND_DEF = "grass.pkm";
	public static final String OPT_SKY = "sky";
	private static final String OPT_SKY_DEF = "sphere-1.png";
	public static final String OPT_TURBINE = "turbine";
	private static final String OPT_TURBINE_DEF = "turbine.pkm";
	public static final String OPT_SPEED = "speed";
	private static final String OPT_SPEED_DEF = "1";
	public static final String OPT_SKIP = "skip";
	private static final boolean OPT_SKIP_DEF = false;
	public static final String OPT_BIRDS = "birds";
	private static final boolean OPT_BIRDS_DEF = true;

	/**
	 * Banner view looked up and loaded by initializeAds; it is only valid after setContentView has
	 * run.
	 */
	private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before addPreferencesFromResource so the inflated preferences bind to the
        // package-named file that the wallpaper engine also opens.
        getPreferenceManager().setSharedPreferencesName(getPackageName());
        addPreferencesFromResource(R.xml.settings);
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		// initializeAds runs after this because it looks up adView in this layout; a layout
		// without that id leaves findViewById returning null and loadAd throwing.
		setContentView(R.layout.prefs_with_ads);
		initializeAds();
    }

	protected void initializeAds() {
		// The completion callback is empty, so the ad request below is sent without waiting for
		// initialization to finish.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus)
			{
			}
		});
		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the registration made in onCreate.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

	/**
	 * Reads the default shared preferences, not the package-named file that this screen edits.
	 */
	public static boolean getVignette(Context context) {
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		return mPrefs.getBoolean(OPT_VIGNETTE, OPT_VIGNETTE_DEF);
	}

	public static boolean getVignette(SharedPreferences mPrefs) {
		return mPrefs.getBoolean(OPT_VIGNETTE, OPT_VIGNETTE_DEF);
	}

	public static String getRotateDir(Context context) {
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		return mPrefs.getString(OPT_ROTATEDIR, OPT_ROTATEDIR_DEF);
	}

	public static String getRotateDir(SharedPreferences mPrefs) {
		return mPrefs.getString(OPT_ROTATEDIR, OPT_ROTATEDIR_DEF);
	}

	/**
	 * The stored string goes through Integer.parseInt, e.g. "3" gives 3 and an absent key gives 1;
	 * a non-numeric value throws NumberFormatException.
	 */
	public static int getWindmillsDivider(Context context) {
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		return Integer.parseInt(mPrefs.getString(OPT_WINDMILLS, OPT_WINDMILLS_DEF));
	}

	public static int getWindmillsDivider(SharedPreferences mPrefs) {
		return Integer.parseInt(mPrefs.getString(OPT_WINDMILLS, OPT_WINDMILLS_DEF));
	}

	public static String getGround(Context context) {
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		return mPrefs.getString(OPT_GROUND, OPT_GROUND_DEF);
	}

	public static String getGround(SharedPreferences mPrefs) {
		return mPrefs.getString(OPT_GROUND, OPT_GROUND_DEF);
	}

	public static String getSky(Context context) {
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		return mPrefs.getString(OPT_SKY, OPT_SKY_DEF);
	}

	public static String getSky(SharedPreferences mPrefs) {
		return mPrefs.getString(OPT_SKY, OPT_SKY_DEF);
	}

	public static String getTurbine(Context context) {
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		return mPrefs.getString(OPT_TURBINE, OPT_TURBINE_DEF);
	}

	public static String getTurbine(SharedPreferences mPrefs) {
		return mPrefs.getString(OPT_TURBINE, OPT_TURBINE_DEF);
	}

	/**
	 * Parsed the same way as the windmills value: the default "1" gives 1, and non-numeric text
	 * throws NumberFormatException.
	 */
	public static int getSpeed(Context context) {
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		return Integer.parseInt(mPrefs.getString(OPT_SPEED, OPT_SPEED_DEF));
	}

	public static int getSpeed(SharedPreferences mPrefs) {
		return Integer.parseInt(mPrefs.getString(OPT_SPEED, OPT_SPEED_DEF));
	}

	public static boolean getSkip(Context context) {
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		return mPrefs.getBoolean(OPT_SKIP, OPT_SKIP_DEF);
	}

	public static boolean getSkip(SharedPreferences mPrefs) {
		return mPrefs.getBoolean(OPT_SKIP, OPT_SKIP_DEF);
	}

	public static boolean getBirds(Context context) {
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		return mPrefs.getBoolean(OPT_BIRDS, OPT_BIRDS_DEF);
	}

	public static boolean getBirds(SharedPreferences mPrefs) {
		return mPrefs.getBoolean(OPT_BIRDS, OPT_BIRDS_DEF);
	}

	/**
	 * Left empty, so saving a setting has no effect in this activity beyond the store write
	 * itself.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
	}
}

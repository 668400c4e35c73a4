/*
 * Shows the wallpaper's settings screen inside a layout that also holds a banner ad, and loads an
 * ad only when Google Play services report success on the device.
 */
package org.nortavo.livewallpaperwindturbinesfree;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class PreferenceWithAds extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the ad view lookup below, or that lookup finds nothing.
        setContentView(R.layout.prefs_with_ads);

        // Request for ads
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            AdView adView = findViewById(R.id.adView);
            // If the layout has no view with this id, no ad is requested.
            if (adView != null) {
                AdRequest.Builder rb = new AdRequest.Builder();
                // The emulator and the listed device ids get test ads rather than live ones.
                rb.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
                rb.addTestDevice("E4C707AFD7F6BA70A6A3475DC8FF7790");
                rb.addTestDevice("9FE98B5985BC51FF36FA0F5CA156495F");
                rb.addTestDevice("803E45F70D29648780FD5BD39F254A14");
                adView.loadAd(rb.build());
            }
        }
    }
}

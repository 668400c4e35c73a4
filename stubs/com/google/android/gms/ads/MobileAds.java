// Stand-in for the Mobile Ads SDK: reports at once that initialization is complete.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
	public static void initialize(Context context, OnInitializationCompleteListener listener) {
		// Calls back at once; the real SDK initializes first.
		listener.onInitializationComplete(new InitializationStatus() {
		});
	}
}

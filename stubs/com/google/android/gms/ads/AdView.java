// Stand-in for the Mobile Ads SDK's banner: keeps the request it was given and shows a plain strip.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdRequest request;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only stores the request; the real view loads an ad.
	 */
	public void loadAd(AdRequest request) {
		this.request = request;
		setBackgroundColor(0xFFFFC107);
	}

	public AdRequest getRequest() {
		return request;
	}
}

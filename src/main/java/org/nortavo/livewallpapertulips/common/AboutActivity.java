/*
 * Builds the about screen from R.layout.about and sends both buttons to onClick. The web-site
 * button opens the site URL. The other button opens the market page for getFullVersionPackageName,
 * and it is hidden when isFullVersion is true.
 */
package org.nortavo.livewallpapertulips.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/** About screen: a text, a link to the web site and, in a free edition, one to the full version. */
public abstract class AboutActivity extends Activity implements View.OnClickListener {
	/**
	 * onCreate unboxes this value, so returning null throws a NullPointerException.
	 */
	protected abstract Boolean isFullVersion();

	protected abstract String getFullVersionPackageName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		setTitle(R.string.about_title);
		((TextView) findViewById(R.id.about_content)).setText(R.string.about_value);
		findViewById(R.id.btnWebSite).setOnClickListener(this);
		View fullVersion = findViewById(R.id.btnFullVersion);
		fullVersion.setOnClickListener(this);
		fullVersion.setVisibility(isFullVersion() ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View view) {
		String url = view.getId() == R.id.btnWebSite ? getString(R.string.site_url)
				: "market://details?id=" + getFullVersionPackageName();
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}

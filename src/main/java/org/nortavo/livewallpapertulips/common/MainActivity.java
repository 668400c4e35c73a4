/*
 * Shows R.layout.main, whose button calls selectWallpaper to open the system preview of the
 * wallpaper service class that the subclass returns.
 */
package org.nortavo.livewallpapertulips.common;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/** Launcher screen: its one button opens the system's live wallpaper preview. */
public abstract class MainActivity extends Activity {
	protected abstract Class<?> getWallpaperClass();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
	}

	/** Called by the select_wallpaper button of R.layout.main. */
	public void selectWallpaper(View view) {
		Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		// Naming the component makes the system preview this wallpaper itself.
		intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
				new ComponentName(this, getWallpaperClass()));
		startActivity(intent);
	}
}

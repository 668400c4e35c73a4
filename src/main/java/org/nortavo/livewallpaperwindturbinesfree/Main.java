/*
 * Plugs this app's Wallpaper service class into the shared main activity.
 */
package org.nortavo.livewallpaperwindturbinesfree;

import org.nortavo.livewallpapertulips.common.MainActivity;

public class Main extends MainActivity {
    @Override
    protected Class<?> getWallpaperClass() {
        return Wallpaper.class;
    }
}

/*
 * Plugs this app's answers into the shared about screen: isFullVersion reports true, and
 * getFullVersionPackageName names the full-version package.
 */
package org.nortavo.livewallpaperwindturbinesfree;

import org.nortavo.livewallpapertulips.common.AboutActivity;

public class About extends AboutActivity {
	@Override
	protected Boolean isFullVersion() {
		return true;
	}

	@Override
	protected String getFullVersionPackageName() {
		return "org.nortavo.livewallpaperwindturbines";
	}
}

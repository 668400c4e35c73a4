/*
 * Live-wallpaper service whose engine drives a WindTurbinesRenderer from the package-named
 * preferences. getRenderer builds the renderer and applies seven settings once at creation. After
 * that, onSharedPreferenceChanged re-reads only the changed key and passes the matching setter to
 * queueEvent rather than calling the renderer directly. onOffsetsChanged turns the launcher's
 * vertical scroll into the renderer's Y offset, using 0.5 for preview or a zero offset.
 */
package org.nortavo.livewallpaperwindturbinesfree;

import android.content.SharedPreferences;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import org.nortavo.livewallpapertulips.common.BaseRenderer;
import org.nortavo.livewallpapertulips.common.BaseWallpaper;

public class Wallpaper extends BaseWallpaper {

    @Override
    public WallpaperService.Engine onCreateEngine() {
        // Opens the same private, package-named store that the Prefs screen writes to.
        return new WindTurbinesEngine(getSharedPreferences(getPackageName(), MODE_PRIVATE));
    }

    public class WindTurbinesEngine extends BaseWallpaper.WallpaperEngine {
		public WindTurbinesEngine(SharedPreferences prefs) {
			super(prefs);
		}

        @Override
        public void onTouchEvent(MotionEvent event) {
        }

		@Override
		protected void loadModels() {
			// Adds nothing to the base model loading.
			super.loadModels();
		}

        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            // Each key is tested separately, and vignette or rotate direction changes match no
            // branch here; the value is read inside the Runnable, so it reflects the store when
            // the queued event runs, not when the change fired.
            if (key.equals(Prefs.OPT_WINDMILLS))
                queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            ((WindTurbinesRenderer)renderer).setTurbinesDivider(Prefs.getWindmillsDivider(mPreferences));
                        }
                    });
            if (key.equals(Prefs.OPT_GROUND))
            	queueEvent(new Runnable() {
					@Override
					public void run() {
						((WindTurbinesRenderer)renderer).setGroundTexName(Prefs.getGround(mPreferences));
					}
				});
            if (key.equals(Prefs.OPT_SKY))
            	queueEvent(new Runnable() {
					@Override
					public void run() {
						((WindTurbinesRenderer)renderer).setSkyTexName(Prefs.getSky(mPreferences));
					}
				});
            if (key.equals(Prefs.OPT_TURBINE))
                queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            ((WindTurbinesRenderer)renderer).setTurbineTexName(Prefs.getTurbine(mPreferences));
                        }
                    });
            if (key.equals(Prefs.OPT_SPEED))
                queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            ((WindTurbinesRenderer)renderer).setSpeedMultiplier(Prefs.getSpeed(mPreferences));
                        }
                    });
            if (key.equals(Prefs.OPT_SKIP))
                queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            ((WindTurbinesRenderer)renderer).setSkipRotation(Prefs.getSkip(mPreferences));
                        }
                    });
            if (key.equals(Prefs.OPT_BIRDS))
                queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            ((WindTurbinesRenderer)renderer).setBirds(Prefs.getBirds(mPreferences));
                        }
                    });
        }

		@Override
		protected BaseRenderer getRenderer() {
			// Uses the application context together with the service itself as the renderer's two
			// collaborators.
			WindTurbinesRenderer renderer = new WindTurbinesRenderer(Wallpaper.this.getApplicationContext(), Wallpaper.this);
			renderer.setResources(Wallpaper.this.getResources());
			// Applies every option that onSharedPreferenceChanged also handles, so a fresh
			// renderer starts from the current settings without needing change events.
			renderer.setTurbinesDivider(Prefs.getWindmillsDivider(mPreferences));
			renderer.setGroundTexName(Prefs.getGround(mPreferences));
			renderer.setSkyTexName(Prefs.getSky(mPreferences));
			renderer.setTurbineTexName(Prefs.getTurbine(mPreferences));
			renderer.setSpeedMultiplier(Prefs.getSpeed(mPreferences));
			renderer.setSkipRotation(Prefs.getSkip(mPreferences));
			renderer.setBirds(Prefs.getBirds(mPreferences));
			return renderer;
		}

		@Override
		public void onOffsetsChanged(final float xOffset, final float yOffset, float xOffsetStep,
									 float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			// The base class sees the offsets first; only yOffset is used below, and xOffset goes
			// to super alone.
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
			// Preview and an unset vertical offset both use the centered view
			if (!isPreview()) {
				// A real offset of exactly 0 cannot be told apart from an unset one, so it also
				// becomes 0.5: 0.0 gives 0.5 while 0.25 stays 0.25.
				if (yOffset == 0.0f)
					renderer.setYOffset(0.5f);
				else
					renderer.setYOffset(yOffset);
			} else {
				renderer.setYOffset(0.5f);
			}
		}
    }
}

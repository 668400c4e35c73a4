/*
 * Each engine builds a GLSurfaceView that draws on the engine's own surface and runs the renderer
 * the subclass supplies. The view's GL thread pauses and resumes as the wallpaper hides and shows.
 * The engine listens for preference changes from onCreate until onDestroy, and subclasses pass
 * renderer updates through queueEvent.
 */
package org.nortavo.livewallpapertulips.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/** Live wallpaper whose engines draw with OpenGL ES 2 through a GLSurfaceView on their own surface. */
public abstract class BaseWallpaper extends WallpaperService {

	public abstract class WallpaperEngine extends Engine
			implements SharedPreferences.OnSharedPreferenceChangeListener {
		protected final SharedPreferences mPreferences;
		protected BaseRenderer renderer;
		private WallpaperGLSurfaceView glView;

		public WallpaperEngine(SharedPreferences prefs) {
			mPreferences = prefs;
		}

		protected abstract BaseRenderer getRenderer();

		protected void loadModels() {
			renderer.loadModels();
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			mPreferences.registerOnSharedPreferenceChangeListener(this);
			glView = new WallpaperGLSurfaceView(BaseWallpaper.this);
			// This must come before setRenderer, which starts the GL thread. loadModels also runs
			// first because that thread's onSurfaceCreated reads the square.
			glView.setEGLContextClientVersion(2);
			renderer = getRenderer();
			loadModels();
			glView.setRenderer(renderer);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			if (visible)
				glView.onResume();
			else
				glView.onPause();
		}

		@Override
		public void onDestroy() {
			mPreferences.unregisterOnSharedPreferenceChangeListener(this);
			glView.onDestroy();
			super.onDestroy();
		}

		/** Runs the event on the GL thread. */
		protected void queueEvent(Runnable event) {
			glView.queueEvent(event);
		}

		/** A GLSurfaceView that draws on the engine's surface instead of a window's. */
		private class WallpaperGLSurfaceView extends GLSurfaceView {
			WallpaperGLSurfaceView(Context context) {
				super(context);
			}

			@Override
			public SurfaceHolder getHolder() {
				// GLSurfaceView registers its surface callbacks through getHolder, so returning
				// the engine's holder makes it draw on the wallpaper surface.
				return getSurfaceHolder();
			}

			void onDestroy() {
				// This view is never attached to a window, so this call is what stops its GL
				// thread.
				onDetachedFromWindow();
			}
		}
	}
}

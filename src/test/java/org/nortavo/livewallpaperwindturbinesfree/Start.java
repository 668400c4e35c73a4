/*
 * Uses native graphics so that each screen's decor view is really drawn into an ARGB bitmap and
 * saved as a PNG named after its class. The engine part has no assertion, so that part fails only
 * if starting the engine throws.
 */
package org.nortavo.livewallpaperwindturbinesfree;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/** Starts the three screens, each drawn to target/screens/, and the wallpaper's engine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws IOException {
		new File("target/screens").mkdirs();
		for (Class<? extends Activity> screen : List.of(Main.class, Prefs.class, About.class)) {
			View window = Robolectric.setupActivity(screen).getWindow().getDecorView();
			// createBitmap throws if the decor view has a zero width or height.
			Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
			window.draw(new Canvas(picture));
			try (FileOutputStream out = new FileOutputStream("target/screens/" + screen.getSimpleName() + ".png")) {
				// PNG is lossless, so the quality value of 100 changes nothing.
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		WallpaperService.Engine engine = Robolectric.setupService(Wallpaper.class).onCreateEngine();
		// onCreateEngine does not call onCreate itself, so the test calls it here; onCreate builds
		// the GL view and the renderer.
		engine.onCreate(engine.getSurfaceHolder());
	}
}

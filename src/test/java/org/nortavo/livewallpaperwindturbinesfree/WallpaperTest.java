/*
 * Starts a real Wallpaper engine before each test and destroys it after. Each test then inspects
 * the engine's WindTurbinesRenderer, read through reflection: its stored settings, a later
 * preference change, scroll offsets with and without preview, and frame timing.
 */
package org.nortavo.livewallpaperwindturbinesfree;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperTest.ShadowEngine.class)
public class WallpaperTest {
	/** Stands in for the wallpaper host, which tells an engine whether it shows a preview. */
	@Implements(WallpaperService.Engine.class)
	public static class ShadowEngine {
		/**
		 * This field is static, so it outlives a test; scrollTo sets it before every offset
		 * change.
		 */
		static boolean preview;

		@Implementation
		protected boolean isPreview() {
			return preview;
		}
	}

	private WallpaperService.Engine engine;
	private WindTurbinesRenderer renderer;
	private SharedPreferences prefs;

	@Before
	public void startEngine() {
		Wallpaper wallpaper = Robolectric.setupService(Wallpaper.class);
		prefs = wallpaper.getSharedPreferences(Prefs.PREFERENCES, 0);
		// Stored before the engine exists, so the engine must read it at creation rather than from
		// a change event.
		prefs.edit().putString(Prefs.OPT_WINDMILLS, "2").commit();
		engine = wallpaper.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		// Reads WallpaperEngine's field named renderer, so renaming that field breaks this lookup.
		renderer = ReflectionHelpers.getField(engine, "renderer");
	}

	@After
	public void stopEngine() {
		engine.onDestroy();
	}

	@Test
	public void theRendererStartsWithTheStoredSettingsAndFollowsChanges() throws InterruptedException {
		assertEquals(2, renderer.turbinesDivider);
		assertEquals("grass.pkm", renderer.texNames[WindTurbinesRenderer.GROUND]);

		// Committing fires the engine's listener. The loop below polls every 10 ms, at most 500
		// times, which is about 5 s.
		prefs.edit().putString(Prefs.OPT_SKY, "sphere-2.png").commit();
		// The GL thread applies the change.
		for (int i = 0; i < 500 && renderer.texNames[WindTurbinesRenderer.SKY].equals("sphere-1.png"); i++)
			Thread.sleep(10);
		assertEquals("sphere-2.png", renderer.texNames[WindTurbinesRenderer.SKY]);
		// A name set on the GL thread is loaded for the next frame.
		renderer.onDrawFrame(null);
		// The frame above ran on the test thread with a null GL10, which onDrawFrame never reads,
		// and it loaded every changed name.
		assertArrayEquals(renderer.texNames, renderer.loadedNames);
	}

	private float scrollTo(float yOffset, boolean preview) {
		ShadowEngine.preview = preview;
		engine.onOffsetsChanged(0f, yOffset, 0f, 0f, 0, 0);
		return ReflectionHelpers.getField(renderer, "yOffset");
	}

	@Test
	public void scrollingMovesTheViewExceptAtZeroAndInPreview() {
		assertEquals(0.3f, scrollTo(0.3f, false), 0f);
		// Zero gives 0.5 rather than keeping the 0.3 set before it, so zero re-centres the view.
		assertEquals(0.5f, scrollTo(0f, false), 0f);
		// In preview, the offset stays 0.5 even though 0.3 is given.
		assertEquals(0.5f, scrollTo(0.3f, true), 0f);
	}

	@Test
	public void framesFollowSpeedSkipBirdsAndDivider() {
		renderer.setSpeedMultiplier(2);
		// This frame has no earlier time to measure from, so it only records the start.
		renderer.onDrawFrame(null);
		// Moves Robolectric's clock 1000 ms on, so the next frame advances one second: 90 x 2 x 1
		// = 180 degrees, and the birds move 0.05.
		SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000);
		renderer.onDrawFrame(null);
		assertEquals(180f, renderer.bladeAngle, 0.01f);
		assertEquals(0.05f, renderer.birdsX, 0.0001f);

		renderer.setSkipRotation(true);
		renderer.setBirds(false);
		// Calls advance directly, so a one-second step shows that both flags freeze their values.
		renderer.advance(1f);
		assertEquals(180f, renderer.bladeAngle, 0.01f);
		assertEquals(0.05f, renderer.birdsX, 0.0001f);
		assertTrue(renderer.isTurbineDrawn(4));
		// startEngine stored divider 2, so even indices are drawn and odd ones skipped.
		assertFalse(renderer.isTurbineDrawn(1));
	}
}

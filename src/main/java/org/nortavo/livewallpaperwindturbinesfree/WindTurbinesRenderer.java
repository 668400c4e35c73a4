/*
 * Each frame, advances the blades and birds by the time since the last frame. It then reloads any
 * texture whose asset name changed and draws the sky, the ground, each drawn turbine with three
 * blades, and the birds. The sky, ground and turbine names start as null, so all three setters
 * must run before the first frame, or equals throws.
 */
package org.nortavo.livewallpaperwindturbinesfree;

import android.content.Context;
import android.opengl.GLES20;
import android.os.SystemClock;

import org.nortavo.livewallpapertulips.common.BaseRenderer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** Sky, ground, a row of turbines with turning blades, and birds. */
public class WindTurbinesRenderer extends BaseRenderer {
	static final int TURBINES = 6;
	/** Degrees a second that the blades turn at speed multiplier 1. */
	static final float BLADE_SPEED = 90f;
	/** Part of the view's width that the birds cross in a second. */
	static final float BIRD_SPEED = 0.05f;
	static final int SKY = 0, GROUND = 1, TURBINE = 2, BIRD = 3;

	int turbinesDivider = 1;
	int speedMultiplier = 1;
	boolean skipRotation;
	boolean birds = true;
	float bladeAngle;
	float birdsX;
	/** The asset of each texture, and the one loaded on the GL thread. */
	final String[] texNames = {null, null, null, "bird.png"};
	String[] loadedNames = new String[4];
	private final int[] textures = new int[4];
	private long lastFrame;

	public WindTurbinesRenderer(Context context, Wallpaper wallpaper) {
	}

	public void setTurbinesDivider(int turbinesDivider) {
		this.turbinesDivider = turbinesDivider;
	}

	public void setGroundTexName(String name) {
		texNames[GROUND] = name;
	}

	public void setSkyTexName(String name) {
		texNames[SKY] = name;
	}

	public void setTurbineTexName(String name) {
		texNames[TURBINE] = name;
	}

	public void setSpeedMultiplier(int speedMultiplier) {
		this.speedMultiplier = speedMultiplier;
	}

	public void setSkipRotation(boolean skipRotation) {
		this.skipRotation = skipRotation;
	}

	public void setBirds(boolean birds) {
		this.birds = birds;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.onSurfaceCreated(gl, config);
		loadedNames = new String[4]; // a new GL context holds no texture
	}

	void advance(float seconds) {
		// At multiplier 2, one second adds 180 degrees. The remainders keep the angle within 0 to
		// 360 and birdsX within 0 to 1, so the birds take 20 s to cross.
		if (!skipRotation)
			bladeAngle = (bladeAngle + BLADE_SPEED * speedMultiplier * seconds) % 360f;
		if (birds)
			birdsX = (birdsX + BIRD_SPEED * seconds) % 1f;
	}

	boolean isTurbineDrawn(int index) {
		// Divider 2 draws turbines 0, 2 and 4, and divider 3 draws 0 and 3. A divider of 0 throws
		// ArithmeticException.
		return index % turbinesDivider == 0;
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		long now = SystemClock.uptimeMillis();
		// The first frame advances by 0, since there is no earlier time.
		advance(lastFrame == 0 ? 0f : (now - lastFrame) / 1000f);
		lastFrame = now;
		for (int i = 0; i < textures.length; i++) {
			if (!texNames[i].equals(loadedNames[i])) {
				// A loaded name means a texture already occupies slot i, so it is deleted before
				// its id is overwritten.
				if (loadedNames[i] != null)
					GLES20.glDeleteTextures(1, textures, i);
				textures[i] = loadTexture(texNames[i]);
				loadedNames[i] = texNames[i];
			}
		}
		// The sky spans -0.4 to 1.3 and the ground -1.3 to -0.3. The ground is drawn later, so it
		// covers the 0.1 where the two overlap.
		drawQuad(textures[SKY], 0f, -0.4f, 2f * ratio, 1.7f, 0f);
		drawQuad(textures[GROUND], 0f, -1.3f, 2f * ratio, 1f, 0f);
		for (int i = 0; i < TURBINES; i++) {
			if (!isTurbineDrawn(i))
				continue;
			// These are the centres of six equal slots across the view: i 0 gives -5/6 of ratio,
			// and i 5 gives 5/6.
			float x = ratio * ((2f * i + 1f) / TURBINES - 1f);
			// The tower runs from -0.5 up to 0.1, which is where the blades turn about their feet,
			// 120 degrees apart.
			drawQuad(textures[TURBINE], x, -0.5f, 0.03f, 0.6f, 0f);
			for (int blade = 0; blade < 3; blade++)
				drawQuad(textures[TURBINE], x, 0.1f, 0.02f, 0.25f, bladeAngle + 120f * blade);
		}
		// The birds sit 0.1 apart along the loop and wrap separately; with birdsX at 0.95, the
		// second bird is at 0.05, so its x is -0.9 times ratio.
		for (int i = 0; birds && i < 3; i++)
			drawQuad(textures[BIRD], ratio * (2f * ((birdsX + 0.1f * i) % 1f) - 1f), 0.6f + 0.05f * i, 0.04f, 0.015f, 0f);
	}
}

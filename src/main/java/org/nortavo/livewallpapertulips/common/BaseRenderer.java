/*
 * Draws every sprite as one shared square whose foot sits at the origin, using one shader program
 * and a matrix rebuilt on each drawQuad call. loadModels must run before onSurfaceCreated, which
 * points vertex attribute 0 at the square. setResources must run before loadTexture. drawQuad
 * folds the stored aspect ratio and scroll into its projection, so subclasses give positions in a
 * view 2 high and 2*ratio wide.
 */
package org.nortavo.livewallpapertulips.common;

import static android.opengl.GLES20.*;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.opengl.ETC1Util;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** Draws textured squares that stand and turn on their foot, in a view -1 to 1 high. */
public abstract class BaseRenderer implements GLSurfaceView.Renderer {
	/**
	 * The vertex shader flips y for sampling, because bitmaps are stored top row first: the foot
	 * corner (-0.5, 0) samples (0, 1), which is the bottom left of the image.
	 */
	private static final String[] SHADERS = {
			"uniform mat4 m; attribute vec2 p; varying vec2 t;"
					+ " void main() { t = vec2(p.x + 0.5, 1.0 - p.y); gl_Position = m * vec4(p, 0.0, 1.0); }",
			"precision mediump float; uniform sampler2D s; varying vec2 t;"
					+ " void main() { gl_FragColor = texture2D(s, t); }"};

	protected Resources resources;
	/** 0.5 is centred; 0 moves the view up, 1 down. */
	protected float yOffset = 0.5f;
	/** Half the view's width. */
	protected float ratio = 1f;
	private FloatBuffer square;
	private final float[] matrix = new float[16];
	private int matrixHandle;

	public void setResources(Resources resources) {
		this.resources = resources;
	}

	public void setYOffset(float yOffset) {
		this.yOffset = yOffset;
	}

	public void loadModels() {
		// The corners are in triangle-strip order: foot left, foot right, top left, top right. The
		// buffer is 32 bytes because it holds 8 floats of 4 bytes each.
		float[] corners = {-0.5f, 0f, 0.5f, 0f, -0.5f, 1f, 0.5f, 1f};
		square = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer().put(corners);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		int program = glCreateProgram();
		for (int i = 0; i < SHADERS.length; i++) {
			int shader = glCreateShader(i == 0 ? GL_VERTEX_SHADER : GL_FRAGMENT_SHADER);
			glShaderSource(shader, SHADERS[i]);
			glCompileShader(shader);
			glAttachShader(program, shader);
		}
		// A binding only takes effect when the program is linked, so it must come before
		// glLinkProgram.
		glBindAttribLocation(program, 0, "p");
		glLinkProgram(program);
		glUseProgram(program);
		matrixHandle = glGetUniformLocation(program, "m");
		// put left the buffer position at the end; without this rewind, the attribute pointer
		// would start past the data.
		square.position(0);
		glVertexAttribPointer(0, 2, GL_FLOAT, false, 0, square);
		glEnableVertexAttribArray(0);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		glViewport(0, 0, width, height);
		// Makes the ortho view run from -ratio to ratio across; for example, 1080 by 1920 gives
		// 0.5625.
		ratio = (float) width / height;
	}

	/** Loads an asset as a texture: .pkm as ETC1, other images through BitmapFactory. */
	protected int loadTexture(String name) {
		int[] texture = new int[1];
		glGenTextures(1, texture, 0);
		glBindTexture(GL_TEXTURE_2D, texture[0]);
		// The default minifying filter needs mipmaps, and none are ever made, so LINEAR is what
		// keeps the texture usable.
		glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
		try (InputStream in = resources.getAssets().open(name)) {
			// On a device without ETC1 support, ETC1Util decodes the file to RGB 565 instead.
			if (name.endsWith(".pkm"))
				ETC1Util.loadTexture(GL_TEXTURE_2D, 0, 0, GL_RGB, GL_UNSIGNED_SHORT_5_6_5, in);
			else
				GLUtils.texImage2D(GL_TEXTURE_2D, 0, BitmapFactory.decodeStream(in), 0);
		} catch (IOException e) {
			// After a failed read, the id is still returned, but it has no image in it.
			Log.w("BaseRenderer", name, e);
		}
		return texture[0];
	}

	/** Draws the textured square with its foot at x, y, turned by angle degrees about the foot. */
	protected void drawQuad(int texture, float x, float y, float width, float height, float angle) {
		// yOffset 0.5 gives shift 0 and a view from -1 to 1. yOffset 0 gives shift 0.25 and a view
		// from -0.75 to 1.25, so the scene sits lower on screen.
		float shift = (0.5f - yOffset) / 2;
		Matrix.orthoM(matrix, 0, -ratio, ratio, shift - 1, shift + 1, -1, 1);
		// These steps act on a vertex in reverse order: scale the square, turn it about its foot
		// at the origin, then move the foot to x, y.
		Matrix.translateM(matrix, 0, x, y, 0);
		Matrix.rotateM(matrix, 0, angle, 0, 0, 1);
		Matrix.scaleM(matrix, 0, width, height, 1);
		glBindTexture(GL_TEXTURE_2D, texture);
		glUniformMatrix4fv(matrixHandle, 1, false, matrix, 0);
		glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);
	}
}

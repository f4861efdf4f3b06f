/*
 * Forwards surface creation, resize and per-frame drawing from the GL thread to native code, and
 * sleeps before a frame when a frame interval is set.
 */
package com.shiftup.renderer;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Hands the GL thread's surface events to the native engine.
 */
public class OpenGLRenderer implements GLSurfaceView.Renderer {
	// Set by OpenGLSurfaceView.SetFPS; 0 draws without a cap.
	volatile long m_frameMillis;
	private long m_lastFrame;

	public static native void nativeInit();
	public static native void nativeResize(int width, int height);
	public static native void nativeRender();

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		nativeInit();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		nativeResize(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// With m_frameMillis 33 and the last frame at 1000 ms, a call at 1020 ms sleeps 13 ms; a
		// call at or after 1033 ms gets zero or less and draws at once.
		long wait = m_lastFrame + m_frameMillis - SystemClock.uptimeMillis();
		if (wait > 0) SystemClock.sleep(wait);
		m_lastFrame = SystemClock.uptimeMillis();
		nativeRender();
	}
}

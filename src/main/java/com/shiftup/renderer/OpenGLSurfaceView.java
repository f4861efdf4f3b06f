package com.shiftup.renderer;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class OpenGLSurfaceView extends GLSurfaceView {
	private final OpenGLRenderer m_renderer;

	public OpenGLSurfaceView(Context context, OpenGLRenderer renderer) {
		super(context);
		m_renderer = renderer;
		setEGLContextClientVersion(2);
		setRenderer(renderer);
	}

	public void SetSize(int width, int height) {
		getHolder().setFixedSize(width, height);
	}

	/**
	 * Caps the frames drawn per second; 0 or less draws without a cap.
	 */
	public void SetFPS(int fps) {
		m_renderer.m_frameMillis = fps > 0 ? 1000 / fps : 0;
	}
}

package com.shiftup.auth;

import android.content.Intent;

/**
 * Keeps the sign-in platform that MainActivity sets up and takes the results of its own sign-in
 * request; every other activity result is left to the caller.
 */
public class AuthBridge {
	public static final int RC_SIGN_IN = 9001;

	public interface Listener {
		void onSignInResult(int resultCode, Intent data);
	}

	private static final AuthBridge m_instance = new AuthBridge();
	private AuthPlatform m_platform;
	private GoogleInitParam m_param;
	private Listener m_listener;

	public static AuthBridge getInstance() {
		return m_instance;
	}

	public void init(AuthPlatform platform, GoogleInitParam param, Listener listener) {
		m_platform = platform;
		m_param = param;
		m_listener = listener;
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != RC_SIGN_IN) return false;
		if (m_listener != null) m_listener.onSignInResult(resultCode, data);
		return true;
	}

	public void onDestroy() {
		m_platform = null;
		m_param = null;
		m_listener = null;
	}
}

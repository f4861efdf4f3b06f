/* Stand-in for the Kakao SDK (a sign-in service, not served here): only what the app calls. */
package com.kakao.auth;

import android.app.Activity;

import java.util.UUID;

/**
 * The process's Kakao session: open gives it a new access token, close drops it.
 */
public class Session {
	private static final Session current = new Session();
	private String accessToken;

	public static Session getCurrentSession() {
		return current;
	}

	public void open(Activity activity) {
		accessToken = UUID.randomUUID().toString();
	}

	public boolean isOpened() {
		return accessToken != null;
	}

	public boolean hasValidAccessToken() {
		return accessToken != null;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void close() {
		accessToken = null;
	}
}

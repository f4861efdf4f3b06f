/* Stand-in for the Kakao SDK (a sign-in service, not served here): only what the app calls. */
package com.kakao.auth;

import com.kakao.network.ErrorResult;

public abstract class ApiResponseCallback<T> {
	public abstract void onSessionClosed(ErrorResult errorResult);

	public abstract void onFailure(ErrorResult errorResult);

	public abstract void onNotSignedUp();

	public abstract void onSuccess(T result);
}

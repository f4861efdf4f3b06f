/* Stand-in for the Kakao SDK (a sign-in service, not served here): only what the app calls. */
package com.kakao.game;

import com.kakao.auth.ApiResponseCallback;
import com.kakao.auth.ErrorCode;
import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.LogoutResponseCallback;

import java.util.Map;

public class GameAPI {
	public static void requestSignUp(ApiResponseCallback<Long> callback, Map<String, String> properties) {
		if (!Session.getCurrentSession().isOpened()) {
			callback.onSessionClosed(new ErrorResult(ErrorCode.INVALID_TOKEN_CODE.getErrorCode(), "session is closed"));
		} else {
			callback.onSuccess(UserManagement.signUp());
		}
	}

	public static void requestLogout(LogoutResponseCallback callback) {
		callback.onCompleteLogout();
	}
}

/* Stand-in for the Kakao SDK (a sign-in service, not served here): only what the app calls. */
package com.kakao.usermgmt;

import com.kakao.auth.ErrorCode;
import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.MeResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;

import java.util.Random;

/**
 * Answers as Kakao's user service would, for the one user of this device.
 */
public class UserManagement {
	private static UserProfile user; // null until the user signs up

	public static void requestMe(MeResponseCallback callback) {
		if (!Session.getCurrentSession().isOpened()) {
			callback.onSessionClosed(new ErrorResult(ErrorCode.INVALID_TOKEN_CODE.getErrorCode(), "session is closed"));
		} else if (user == null) {
			callback.onNotSignedUp();
		} else {
			callback.onSuccess(user);
		}
	}

	/**
	 * Gives the user non-zero ids on the first sign-up and returns the user's id.
	 */
	public static synchronized long signUp() {
		if (user == null) {
			Random random = new Random();
			user = new UserProfile(random.nextInt(Integer.MAX_VALUE) + 1L, random.nextInt(Integer.MAX_VALUE) + 1L);
		}
		return user.getId();
	}
}

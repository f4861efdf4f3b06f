/*
 * Robolectric tests of the Kakao login flow through MainActivity. A login starts
 * KakaoLoginActivity for a result, and that result decides whether the session state becomes
 * SUCCESS or FAILED with an error code.
 */
package com.DalbeVel.DestinyChild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.kakao.auth.ErrorCode;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KakaoTest {
	private MainActivity activity;

	/**
	 * Logs out first so each test starts with no session. It then launches the activity, calls the
	 * private KakaoLogIn by reflection, and checks that the state is WAITING while
	 * KakaoLoginActivity is started for a result.
	 */
	private Intent logIn() throws Exception {
		MainActivity.KakaoLogOut();
		activity = StartTest.launch().get();
		Method login = MainActivity.class.getDeclaredMethod("KakaoLogIn");
		login.setAccessible(true);
		login.invoke(null);
		assertEquals("WAITING", MainActivity.KakaoGetSessionState());
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(KakaoLoginActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void loginActivitySignsUpThenLogOutEndsSession() throws Exception {
		Intent intent = logIn();
		Activity login = Robolectric.buildActivity(KakaoLoginActivity.class, intent).create().get();
		assertTrue(login.isFinishing());
		// The login activity's result code and data are fed back to MainActivity as if the system
		// had delivered them.
		shadowOf(activity).receiveResult(intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		assertEquals("SUCCESS", MainActivity.KakaoGetSessionState());
		assertNotEquals("0", MainActivity.KakaoGetMyGameID());
		assertNotEquals("0", MainActivity.KakaoGetMyUserID());
		assertNotEquals("", MainActivity.KakaoGetAccessToken());
		assertTrue(MainActivity.KakaoGetHeader().contains(Build.VERSION.RELEASE));
		MainActivity.KakaoLogOut();
		assertEquals("WAITING", MainActivity.KakaoGetSessionState());
		assertEquals("", MainActivity.KakaoGetAccessToken());
	}

	@Test
	public void canceledLoginFailsWithErrorCode() throws Exception {
		Intent intent = logIn();
		// A canceled result with no data stands for a failed login and has to map to the invalid
		// token error code.
		shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
		assertEquals("FAILED " + ErrorCode.INVALID_TOKEN_CODE.getErrorCode(), MainActivity.KakaoGetSessionState());
	}
}

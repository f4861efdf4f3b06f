package com.DalbeVel.DestinyChild;

import android.app.Activity;
import android.os.Bundle;

import com.kakao.auth.Session;

/**
 * Opens the current Kakao session and hands the outcome back to MainActivity's RC_KAKAO_LOGIN.
 */
public class KakaoLoginActivity extends Activity {
	public static final int RESULT_SUCCESS = RESULT_OK;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Session session = Session.getCurrentSession();
		session.open(this);
		setResult(session.isOpened() ? RESULT_SUCCESS : RESULT_CANCELED);
		finish();
	}
}

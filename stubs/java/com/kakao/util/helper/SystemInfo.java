/* Stand-in for the Kakao SDK (a sign-in service, not served here): only what the app calls. */
package com.kakao.util.helper;

import android.os.Build;

import java.util.Locale;

public class SystemInfo {
	/**
	 * The header that names this device to Kakao's servers: OS version, language and model.
	 */
	public static String getKAHeader() {
		return "os/android-" + Build.VERSION.RELEASE + " lang/" + Locale.getDefault().getLanguage() + " device/" + Build.MODEL;
	}
}

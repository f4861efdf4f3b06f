/*
 * Builds a colon-separated MD5 fingerprint of the app's first signing certificate; the 16 digest
 * bytes give 16 × 2 digits plus 15 colons, which is 47 characters.
 */
package com.DalbeVel.DestinyChild;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

public class SigningKey {
	/**
	 * The MD5 of the first signing certificate as upper-case hex pairs joined by ':'.
	 */
	public static String getCertificateMD5Fingerprint(Context context) throws Exception {
		PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
		byte[] digest = MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray());
		StringBuilder result = new StringBuilder();
		for (byte b : digest) {
			if (result.length() > 0) result.append(':');
			// A negative byte such as -1 prints as FF, because %X formats a Byte as its unsigned
			// value.
			result.append(String.format("%02X", b));
		}
		return result.toString();
	}
}

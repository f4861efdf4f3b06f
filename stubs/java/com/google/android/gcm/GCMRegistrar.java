/* Stand-in for the GCM client library, which also answers as the GCM server would (neither is
 * served here): only what the app calls. */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.UUID;

/**
 * Keeps the registration id in the default SharedPreferences under "registration_id". The server's
 * answers come back to the app as REGISTRATION broadcasts.
 */
public final class GCMRegistrar {
	static final String INTENT_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String INTENT_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	private static final String PROPERTY_REG_ID = "registration_id";
	private static final String PROPERTY_ON_SERVER = "onServer";

	public static void checkDevice(Context context) {
		// every device that runs this app reaches the stand-in server
	}

	/**
	 * Throws when the app declares no receiver for REGISTRATION.
	 */
	public static void checkManifest(Context context) {
		Intent intent = new Intent(INTENT_REGISTRATION).setPackage(context.getPackageName());
		if (context.getPackageManager().queryBroadcastReceivers(intent, 0).isEmpty()) {
			throw new IllegalStateException("No receiver for " + INTENT_REGISTRATION);
		}
	}

	public static String getRegistrationId(Context context) {
		return prefs(context).getString(PROPERTY_REG_ID, "");
	}

	public static void register(Context context, String senderId) {
		answer(context, "registration_id", senderId + ":" + UUID.randomUUID());
	}

	public static void unregister(Context context) {
		answer(context, "unregistered", context.getPackageName());
	}

	public static boolean isRegisteredOnServer(Context context) {
		return prefs(context).getBoolean(PROPERTY_ON_SERVER, false);
	}

	public static void setRegisteredOnServer(Context context, boolean flag) {
		prefs(context).edit().putBoolean(PROPERTY_ON_SERVER, flag).apply();
	}

	/**
	 * A new id also clears the on-server flag.
	 */
	static void setRegistrationId(Context context, String regId) {
		prefs(context).edit().putString(PROPERTY_REG_ID, regId).putBoolean(PROPERTY_ON_SERVER, false).apply();
	}

	private static void answer(Context context, String key, String value) {
		context.sendBroadcast(new Intent(INTENT_REGISTRATION).setPackage(context.getPackageName()).putExtra(key, value));
	}

	private static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
}

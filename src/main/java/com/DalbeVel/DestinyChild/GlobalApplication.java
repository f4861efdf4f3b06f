package com.DalbeVel.DestinyChild;

import android.app.Activity;
import android.app.Application;

import com.adjust.sdk.Adjust;

public class GlobalApplication extends Application {
	// The activity in front, or null while none is resumed.
	private static volatile Activity m_currentActivity;

	public static void setCurrentActivity(Activity activity) {
		m_currentActivity = activity;
		// Adjust sends only while an activity is in front.
		if (activity != null) Adjust.onResume();
		else Adjust.onPause();
	}
}

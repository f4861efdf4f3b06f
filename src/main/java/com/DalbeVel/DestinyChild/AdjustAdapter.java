/*
 * Static wrappers over the Adjust SDK. ActivateAdjust starts it in the production environment with
 * the app token from resources, and the other methods track events, tag sessions and read state
 * back. Purchases use a fixed event token from resources and carry revenue, while custom events
 * take their token from the caller.
 */
package com.DalbeVel.DestinyChild;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.google.gson.Gson;

public class AdjustAdapter {
	public static void ActivateAdjust() {
		Context context = MainActivity.GetAppContext();
		AdjustConfig config = new AdjustConfig(context, context.getString(R.string.adjust_app_token), AdjustConfig.ENVIRONMENT_PRODUCTION);
		Adjust.onCreate(config);
	}

	public static void SendTrackingEventIAP(float price, String currency) {
		AdjustEvent event = new AdjustEvent(MainActivity.GetAppContext().getString(R.string.adjust_purchase_token));
		event.setRevenue(price, currency);
		Adjust.trackEvent(event);
	}

	/**
	 * param is the event token; value goes along as the callback parameter "value".
	 */
	public static void SendTrackingEvent(String param, String value) {
		AdjustEvent event = new AdjustEvent(param);
		event.addCallbackParameter("value", value);
		Adjust.trackEvent(event);
	}

	public static void SetUserID(String id) {
		// Session callback parameters go with each later session and event the SDK sends, so
		// user_id tags all tracking that follows this call.
		Adjust.addSessionCallbackParameter("user_id", id);
	}

	/**
	 * Adjust's attribution as JSON, or "" while Adjust has none.
	 */
	public static String GetConversionData() {
		AdjustAttribution attribution = Adjust.getAttribution();
		return attribution == null ? "" : new Gson().toJson(attribution);
	}

	public static String GetAdjustADID() {
		String adid = Adjust.getAdid();
		// A null adid becomes an empty string, so callers get a string either way.
		return adid == null ? "" : adid;
	}
}

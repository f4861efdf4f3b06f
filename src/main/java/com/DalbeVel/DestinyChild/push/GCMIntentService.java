/*
 * Receives GCM callbacks in a background service. Registration and unregistration are handed to
 * GCMManager on the handler's thread. Each incoming message that carries a "message" extra is
 * logged and shown as a notification. onMessage stores the running service in the static ms_this
 * before it calls the static generateNotification, which uses that service as the Context for the
 * builder, the launch intent and the pending intent.
 */
package com.DalbeVel.DestinyChild.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.DalbeVel.DestinyChild.MainActivity;
import com.google.android.gcm.GCMBaseIntentService;

import java.util.Set;
import java.util.StringTokenizer;

public class GCMIntentService extends GCMBaseIntentService {

	/**
	 * Bound to the looper of the thread that creates the service; the registration callbacks post
	 * here so GCMManager's work runs on that thread instead of the service's worker thread.
	 */
	private Handler handler = new Handler();

	public GCMIntentService(){
		super(CommonUtilities.SENDER_ID);
	}

	@Override
	protected void onRegistered(final Context context, final String registrationId){
		handler.post(new Runnable(){
			@Override
			public void run(){
				GCMManager.getInstance().registerKakaoPush(context, registrationId);
			}
		});
	}

	@Override
	protected void onUnregistered(final Context context, final String registrationId){
		handler.post(new Runnable(){
			@Override
			public void run(){
				GCMManager.getInstance().unregisterKakaoPush(context, registrationId);
			}
		});	
	}

	@Override
	protected void onError(Context context, final String errorId){
		Log.i("Moderato", "Received error: " + errorId);
	}

	@Override
	protected void onMessage(Context context, final Intent intent){		
		String payload = intent.getStringExtra(CommonUtilities.EXTRA_MESSAGE);
		// A message without the "message" extra is ignored entirely, with no logging and no
		// notification.
		if (payload != null){			
			Bundle extras = intent.getExtras();
			Set<String> keys = extras.keySet();
			Log.i("Moderato", "==========================================================");
			for (String key : keys) {
				Log.i("Moderato", key + " : " + extras.getString(key));
			}
			Log.i("Moderato", "==========================================================");
			
			// Must be assigned before generateNotification runs, because that method reads it as
			// its Context.
			ms_this = this;
			generateNotification(context, payload);
		}				
	}

	private static GCMIntentService ms_this;

	private static void generateNotification(Context context, String message) {

		Resources r = context.getResources();
		int icon = r.getIdentifier("ic_push", "drawable", context.getPackageName());
		long when = System.currentTimeMillis();// ms!

		int appnameid = r.getIdentifier("app_name", "string", context.getPackageName());
		String title = context.getString(appnameid);	

		NotificationCompat.Builder mBuilder =
				new NotificationCompat.Builder(ms_this)
				.setSmallIcon(icon)
				.setContentTitle(title)
				.setContentText(message);

		NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
		bigTextStyle.setSummaryText(title);
		bigTextStyle.bigText(message);		
		// Only the first non-empty line becomes the ticker, since StringTokenizer skips empty
		// tokens: "\n\nSale\nToday" gives the ticker "Sale", and an empty message sets no ticker
		// at all.
		StringTokenizer st = new StringTokenizer(message, "\n");
		int first = 1;
		// The first line of the message becomes the ticker text
		while(st.hasMoreElements())
		{
			String lineText = st.nextElement().toString();   
			if(first == 1)
			{
				mBuilder.setTicker(lineText);
				first = 0;
			}
		}
		mBuilder.setAutoCancel(true);

		// Creates an explicit intent for an Activity in your app
		Intent intent = new Intent(ms_this, MainActivity.class);

		// The millisecond timestamp, cast to int, keeps only its low 32 bits and serves as both
		// the request code and the notification id, so pushes arriving in different milliseconds
		// get separate notifications. FLAG_CANCEL_CURRENT replaces any earlier pending intent that
		// has the same code.
		PendingIntent content = PendingIntent.getActivity(ms_this,
				(int)when,
				intent,
				PendingIntent.FLAG_CANCEL_CURRENT);

		mBuilder.setContentIntent(content);
		mBuilder.setStyle(bigTextStyle);	
		mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
		
		NotificationManager notificationManager = (NotificationManager)
				context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The timestamp is used as the notification id
		notificationManager.notify((int)when, mBuilder.build());
	}
}

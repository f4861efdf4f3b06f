/*
 * Lazily created singleton that drives GCM registration and relays the resulting token. register
 * either asks GCMRegistrar for a new id, which later arrives through
 * GCMIntentService.onRegistered, or reuses the stored id. registerKakaoPush hands the token to
 * native code through MainActivity, flags it as registered on the server and tells the listeners.
 * unregisterKakaoPush clears that flag and reports false.
 */
package com.DalbeVel.DestinyChild.push;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.DalbeVel.DestinyChild.MainActivity;
import com.google.android.gcm.GCMRegistrar;

import java.util.ArrayList;

public class GCMManager {

	private static GCMManager instance = null;
	
	/**
	 * Stays null until the first addListener call, so removal and notification both check for null
	 * first.
	 */
	private ArrayList<IStatusListener> listeners; 
	
	public static GCMManager getInstance() {
		if (instance == null) {
			synchronized (GCMManager.class) {
				if (instance == null) {
					instance = new GCMManager();
				}
			}
		}
		return instance;
	}
	
	private GCMManager() {}
	
	public void addListener(IStatusListener listener) {
		if (listeners == null) {
			listeners  = new ArrayList<>();
		}
		listeners.add(listener);
	}
	
	public void removeListener(IStatusListener listener) {
		if (listeners != null) {
			listeners.remove(listener);
		}
	}
		
	private void notifyAllListeners(final boolean registered) {
		
		// The Handler binds to the calling thread's looper, so this method must be called from a
		// thread that has one; the listeners then run later on that thread.
		new Handler().post(new Runnable() {
			
			@Override
			public void run() {
				if (listeners != null) {
					for (IStatusListener l : listeners) {
						l.onStatusChanged(registered);
					}
				}
			}
		});
		
	}
	
	public void register(Context context, boolean force){
		checkNotNull(CommonUtilities.SENDER_ID, "SENDER_ID");

		GCMRegistrar.checkDevice(context);
		GCMRegistrar.checkManifest(context);

		final String regId = GCMRegistrar.getRegistrationId(context);

		// getRegistrationId returns an empty string when no id is stored; force requests a new id
		// even when one exists.
		if (regId.equals("") || force){
			GCMRegistrar.register(context, CommonUtilities.SENDER_ID);
		} else {
			if (GCMRegistrar.isRegisteredOnServer(context)){
				Log.i("Moderato", "gcm already registerd.");				
			} else {				
				// A stored id that was never flagged as registered on the server is delivered
				// again without contacting GCM.
				registerKakaoPush(context, regId);				
			}
		}
	}

	public void unregister(final Context context){
		GCMRegistrar.unregister(context);
	}


	void registerKakaoPush(final Context context, final String regId){
		if (!TextUtils.isEmpty(regId)){	
			Log.i("Moderato", "Push Token Received");
			MainActivity.nativeOnReceivePushToken(regId);
			GCMRegistrar.setRegisteredOnServer(context, true);
			notifyAllListeners(true);
		}
	}

	void unregisterKakaoPush(final Context context, final String regId){
		if (!TextUtils.isEmpty(regId)){
			GCMRegistrar.setRegisteredOnServer(context, false);
			notifyAllListeners(false);
		} else {
			GCMRegistrar.setRegisteredOnServer(context, false);
			notifyAllListeners(false);
		}     
	}

	private void checkNotNull(Object reference, String name) {
		if (reference == null) {
			throw new NullPointerException(name + " is null!!");
		}
	}
	
	public interface IStatusListener {
		public void onStatusChanged(boolean registered);		
	}
}

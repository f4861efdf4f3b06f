package com.shiftup.inapp;

import android.content.Intent;

/**
 * Names the store that purchases go through. The purchase flow itself is not in this project.
 */
public class PurchaseAdapter {
	public static final int RC_PURCHASE = 10001;
	private static String m_store = "";

	public static void SetAdapter(String store) {
		m_store = store;
	}

	public static String GetStoreKind() {
		return m_store;
	}

	/**
	 * True only for the store's own purchase request; every other result is left alone.
	 */
	public static boolean HandleActivityResult(int requestCode, int resultCode, Intent data) {
		return requestCode == RC_PURCHASE;
	}
}

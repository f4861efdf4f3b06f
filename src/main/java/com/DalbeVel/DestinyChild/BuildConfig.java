package com.DalbeVel.DestinyChild;

public final class BuildConfig {
	// The store that PurchaseAdapter serves, as GetStoreKind reports it.
	public static final String PURCHASE_ADAPTER = "GooglePlay";
}

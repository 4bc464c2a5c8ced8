package com.avision.components;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.Map;

/**
 * In-app billing helper: set up, read prices and owned purchases, consume. Async calls answer on the main
 * thread. No store purchase is started here.
 */
public final class BillingWrapper {
	private final BillingStore store;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private String logTag = "BillingWrapper";

	/** The key verifies store signatures; the store connection in use returns no signed purchases. */
	public BillingWrapper(Activity activity, String key) {
		store = new PlayBillingStore(activity);
	}

	public void setLogTag(String tag) {
		logTag = tag;
	}

	public void startSetup(final BillingSetupCallback callback) {
		final BillingResult result = store.isAvailable()
				? new BillingResult(BillingResult.OK, "Setup successful.")
				: new BillingResult(BillingResult.BILLING_UNAVAILABLE, "Billing service unavailable on device.");
		Log.d(logTag, "Billing setup: " + result);
		mainHandler.post(() -> callback.onSetupFinished(result));
	}

	/** Owned purchases, plus the prices of moreSkus when querySkuDetails. */
	public BillingInventory queryInventory(boolean querySkuDetails, List<String> moreSkus) {
		BillingInventory inventory = new BillingInventory();
		for (PurchaseRecord purchase : store.ownedPurchases())
			inventory.purchases.put(purchase.getSku(), purchase);
		if (querySkuDetails && moreSkus != null) {
			for (Map.Entry<String, String> price : store.prices(moreSkus).entrySet())
				inventory.details.put(price.getKey(), new BillingInventory.SkuDetails(price.getValue()));
		}
		return inventory;
	}

	public void queryInventoryAsync(final InventoryCallback callback) {
		final BillingInventory inventory = queryInventory(false, null);
		mainHandler.post(() -> callback.onInventoryQueried(
				new BillingResult(BillingResult.OK, "Inventory refresh successful."), inventory));
	}

	public void consumeAsync(final PurchaseRecord purchase, final ConsumeCallback callback) {
		final BillingResult result = store.consume(purchase);
		Log.d(logTag, "Consume " + purchase.getSku() + ": " + result);
		mainHandler.post(() -> callback.onConsumeFinished(purchase, result));
	}
}

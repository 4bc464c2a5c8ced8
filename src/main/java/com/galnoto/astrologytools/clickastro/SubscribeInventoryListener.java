/*
 * Handles the inventory result for In_app_Purchase_Activity's products scmelite.item.subscribe and
 * scmelite.item.premium4. It loads their SKU details and picks each price from the server strings
 * by whether the store price mentions INR. It fills the detail texts and buttons, cancels the
 * progress dialog and wires both click handlers. It then consumes at most one owned purchase
 * matching the user, checking subscribe before premium4. A failed query shows a retry prompt and
 * an exception shows an error; both finish the activity.
 */
package com.galnoto.astrologytools.clickastro;

import com.avision.components.BillingInventory;
import com.avision.components.BillingResult;
import com.avision.components.InventoryCallback;
import com.avision.components.PurchaseRecord;

import java.util.ArrayList;
import java.util.List;

final class SubscribeInventoryListener implements InventoryCallback {
	SubscribeInventoryListener(In_app_Purchase_Activity activity) {
		this.activity = activity;
	}
	final In_app_Purchase_Activity activity;
	@Override
	public final void onInventoryQueried(BillingResult res, BillingInventory inv) {
		try {
			// With no billing object the callback does nothing.
			if(activity.billing != null) {
				if(res.isFailure()) {
					In_app_Purchase_Activity.showRetryPrompt(activity, "Failed to query inventory:  Do you want to retry? \n" + res);
					activity.finish();
				} else {
					List<String> additionalSkuList = new ArrayList<String>();
					additionalSkuList.add("scmelite.item.subscribe");
					additionalSkuList.add("scmelite.item.premium4");
					// A blocking query with SKU details, stored on the activity. Owned purchases
					// are still read from inv below.
					activity.inventory = activity.billing.queryInventory(true, additionalSkuList);
					// Text containing "INR" in the store price selects standardPriceInr, and
					// anything else selects standardPriceUsd.
					activity.subscribePrice = activity.inventory.getSkuDetails("scmelite.item.subscribe").getPrice().contains("INR")?In_app_Purchase_Activity.standardPriceInr:In_app_Purchase_Activity.standardPriceUsd;
					activity.subscribePriceStripped = activity.subscribePrice.replace("Rs. ", "");
					// The premium4 prices are read from BuyHoroscopeDialog's static fields, not
					// from the activity's own.
					activity.premiumPrice = activity.inventory.getSkuDetails("scmelite.item.premium4").getPrice().contains("INR")?BuyHoroscopeDialog.premiumPriceInr:BuyHoroscopeDialog.premiumPriceUsd;
					activity.premiumPriceStripped = activity.premiumPrice.replace("Rs. ", "");

					// String.format puts the chosen price into standardTitle.
					activity.standardDetails.setText(String.format(activity.standardTitle,activity.subscribePrice));
					activity.standardButton.setText("Buy now");
					// Cancelled only when it exists and is showing. SubscribeStandardClick later
					// shows the same dialog again.
					if(activity.progressDialog!=null && activity.progressDialog.isShowing())
						activity.progressDialog.cancel();
					activity.standardButton.setOnClickListener(new SubscribeStandardClick(this));

					activity.premiumDetails.setText(String.format(activity.premiumTitle, activity.inventory.getSkuDetails("scmelite.item.premium4").getPrice().contains("INR")?BuyHoroscopeDialog.premiumPriceInr:BuyHoroscopeDialog.premiumPriceUsd));
					activity.premiumButton.setText("Buy Now");
					activity.premiumButton.setOnClickListener(new SubscribePremiumClick(this));
					// Logged once both buttons are ready and before the purchase check.
					AvActivity.logTiming(activity.hostActivity, "SubscribeDialog", "DialogContent_Load_Time");
					PurchaseRecord purchase = inv.getPurchase("scmelite.item.subscribe");
					// A null purchase short-circuits before matchesUser.
					activity.hasPurchase = purchase != null && activity.matchesUser(purchase);
					if(activity.hasPurchase) {
						// The consume is asynchronous, and purchaseFinishedListener receives the
						// outcome.
						activity.billing.consumeAsync(inv.getPurchase("scmelite.item.subscribe"), activity.purchaseFinishedListener);
					} else {
						purchase = inv.getPurchase("scmelite.item.premium4");
						activity.hasPurchase = purchase != null && activity.matchesUser(purchase);

						if(activity.hasPurchase) {
							activity.billing.consumeAsync(inv.getPurchase("scmelite.item.premium4"), activity.purchaseFinishedListener);
						}
					}
				}
			}
		} catch(Exception e2) {
			// Any exception, including one from matchesUser or a missing SKU detail, ends the
			// activity after the error alert.
			e2.printStackTrace();
			In_app_Purchase_Activity.showError(activity, "Unexpected error occurred :" + e2.toString());
			activity.finish();
		}
	}
}

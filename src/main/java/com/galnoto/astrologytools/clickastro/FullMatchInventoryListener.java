/*
 * Handles the inventory result for BuyCompatibilityDialog's single product,
 * scmelite.item.fullmatch. It fetches the SKU details and chooses the server's INR or USD price by
 * whether the store price mentions INR. It then sets the buy button's label and handler, and
 * consumes an owned fullmatch purchase that matches this user through FullMatchPurchaseListener.
 * Query failures and exceptions both show an error and close the dialog.
 */
package com.galnoto.astrologytools.clickastro;

import com.avision.components.BillingInventory;
import com.avision.components.BillingResult;
import com.avision.components.InventoryCallback;
import com.avision.components.PurchaseRecord;

import java.util.ArrayList;
import java.util.List;

final class FullMatchInventoryListener implements InventoryCallback {
	FullMatchInventoryListener(BuyCompatibilityDialog dialog) {
		this.dialog = dialog;
	}
	final BuyCompatibilityDialog dialog;
	@Override
	public final void onInventoryQueried(BillingResult res, BillingInventory inv) {
		try {
			if (dialog.billing != null) {
				if (res.isFailure()) {
					dialog.showError("Failed to query inventory: " + res);
					dialog.dismiss();
				} else {
					List<String> additionalSkuList = new ArrayList<String>();
					additionalSkuList.add("scmelite.item.fullmatch");
					// A second, blocking query that adds SKU details. The inv argument is still
					// used below for owned purchases.
					BillingInventory inventory = dialog.billing.queryInventory(true, additionalSkuList);
					String fullMatchPrice = inventory.getSkuDetails("scmelite.item.fullmatch").getPrice().contains("INR")?BuyCompatibilityDialog.poruthamPriceInr:BuyCompatibilityDialog.poruthamPriceUsd;
					// The click handler gets the price with "Rs. " removed, while the label below
					// uses the unstripped string.
					fullMatchPrice = fullMatchPrice.replace("Rs. ", "");
					// poruthamReportText from loadButtonTexts is the format string, so its
					// placeholder receives the price.
					dialog.buyCreditButton.setText(String.format(dialog.poruthamReportText, inventory.getSkuDetails("scmelite.item.fullmatch").getPrice().contains("INR")?BuyCompatibilityDialog.poruthamPriceInr:BuyCompatibilityDialog.poruthamPriceUsd));
					dialog.buyCreditButton.setOnClickListener(new BuyFullMatchClick(this, fullMatchPrice));
					PurchaseRecord purchase = inv.getPurchase("scmelite.item.fullmatch");
					// matchesUser runs only for an existing purchase, and a payload without a dash
					// throws into the catch below.
					dialog.hasPurchase = purchase != null && dialog.matchesUser(purchase);
					if (dialog.hasPurchase) {
						dialog.billing.consumeAsync(inv.getPurchase("scmelite.item.fullmatch"), dialog.purchaseFinishedListener);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			dialog.showError("Unable to initiate purchase request");
			dialog.dismiss();
		}
	}
}

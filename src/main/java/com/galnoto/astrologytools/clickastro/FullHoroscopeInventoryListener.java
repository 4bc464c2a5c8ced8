/*
 * Handles the inventory result for BuyHoroscopeDialog. It fetches details for scmelite.item.fh and
 * scmelite.item.premium4 and picks each price from the dialog's server strings by whether the
 * store price mentions INR. It then labels and wires both buy buttons and consumes an owned
 * purchase that matches this user. The results are written into dialog fields that
 * BuyFullHoroscopeClick and BuyPremiumHoroscopeClick read later. A query failure closes the
 * dialog, while an exception only shows its message.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.avision.components.BillingInventory;
import com.avision.components.BillingResult;
import com.avision.components.InventoryCallback;
import com.avision.components.PurchaseRecord;

import java.util.ArrayList;
import java.util.List;

final class FullHoroscopeInventoryListener implements InventoryCallback {
	FullHoroscopeInventoryListener(BuyHoroscopeDialog dialog) {
		this.dialog = dialog;
	}
	final BuyHoroscopeDialog dialog;
	@Override
	public final void onInventoryQueried(BillingResult res, BillingInventory inv) {
		try {
			// With no billing object the callback does nothing.
			if(dialog.billing != null) {
				if(res.isFailure()) {
					dialog.showError("Failed to query inventory: " + res);
					dialog.dismiss();
				} else {
					List<String> additionalSkuList = new ArrayList<String>();
					additionalSkuList.add("scmelite.item.fh");
					additionalSkuList.add("scmelite.item.premium4");
					// Fetched once here and shared by both click handlers.
					TelephonyManager tm = (TelephonyManager)dialog.activity.getSystemService(Context.TELEPHONY_SERVICE);
					// A blocking query with SKU details, stored on the dialog. Owned purchases are
					// still read from inv below.
					dialog.inventory = dialog.billing.queryInventory(true, additionalSkuList);
					// The store price only decides the currency. Text containing "INR" selects
					// fhPriceInr, and anything else selects fhPriceUsd.
					dialog.fhPrice = dialog.inventory.getSkuDetails("scmelite.item.fh").getPrice().contains("INR")?BuyHoroscopeDialog.fhPriceInr:BuyHoroscopeDialog.fhPriceUsd;
					// Only the exact prefix "Rs. " is removed, so "Rs. 250" becomes "250", and a
					// string without it passes unchanged.
					dialog.fhPriceStripped = dialog.fhPrice.replace("Rs. ", "");
					dialog.premiumPrice = dialog.inventory.getSkuDetails("scmelite.item.premium4").getPrice().contains("INR")?BuyHoroscopeDialog.premiumPriceInr:BuyHoroscopeDialog.premiumPriceUsd;
					dialog.premiumPriceStripped = dialog.premiumPrice.replace("Rs. ", "");

					// String.format puts the chosen price into fhFormat. For example, a format
					// "Buy %s" with "Rs. 250" gives "Buy Rs. 250".
					dialog.buyCreditButton.setText(String.format(dialog.fhFormat, dialog.inventory.getSkuDetails("scmelite.item.fh").getPrice().contains("INR")?BuyHoroscopeDialog.fhPriceInr:BuyHoroscopeDialog.fhPriceUsd));
					dialog.buyCreditButton.setOnClickListener(new BuyFullHoroscopeClick(this, tm));

					dialog.buyPremiumButton.setText(String.format(dialog.premiumFormat, dialog.inventory.getSkuDetails("scmelite.item.premium4").getPrice().contains("INR")?BuyHoroscopeDialog.premiumPriceInr:BuyHoroscopeDialog.premiumPriceUsd));
					dialog.buyPremiumButton.setOnClickListener(new BuyPremiumHoroscopeClick(this, tm));

					PurchaseRecord purchase = inv.getPurchase("scmelite.item.fh");
					// A null purchase short-circuits before matchesUser, so only an existing,
					// matching purchase counts.
					dialog.hasPurchase = purchase != null && dialog.matchesUser(purchase);

					// fh is checked first, and premium4 only when fh is not being consumed, so at
					// most one consume starts.
					if(dialog.hasPurchase) {
						dialog.billing.consumeAsync(inv.getPurchase("scmelite.item.fh"), dialog.purchaseFinishedListener);
					} else {
						purchase = inv.getPurchase("scmelite.item.premium4");
						dialog.hasPurchase = purchase != null && dialog.matchesUser(purchase);
						if(dialog.hasPurchase) {
							dialog.billing.consumeAsync(inv.getPurchase("scmelite.item.premium4"), dialog.purchaseFinishedListener);
						}
					}
				}
			}
		} catch(Exception e) {

			// Unlike a query failure, an exception here leaves the dialog open.
			dialog.showError(e.getMessage());
		}
	}
}

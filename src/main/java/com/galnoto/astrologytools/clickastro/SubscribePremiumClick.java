/*
 * Handles the premium subscribe button. It logs the tap, shows a wait label and the progress
 * dialog, and sets the "scme_prem" session token. Only then does it check the SIM country.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;

final class SubscribePremiumClick implements android.view.View.OnClickListener {
	SubscribePremiumClick(SubscribeInventoryListener parent) {
		this.parent = parent;
	}
	final SubscribeInventoryListener parent;
	@Override
	public final void onClick(View view) {
		AvActivity.logEvent("Subscribe_Button_Premium", parent.activity.hostActivity);
		((Button) view).setText("Please wait..");
		parent.activity.progressDialog.show();
		parent.activity.setSessionToken("scme_prem");
		TelephonyManager tm = (TelephonyManager) parent.activity.getSystemService(Context.TELEPHONY_SERVICE);
		// Only a SIM whose country ISO is "in" records the premium price and SKU on the activity
		// and opens the purchase dialog with the payment info.
		if (tm.getSimCountryIso().equalsIgnoreCase("in")) {
			parent.activity.selectedPrice = parent.activity.premiumPriceStripped;
			parent.activity.selectedSku = "scmelite.item.premium4";
			new PaymentDialogs.PurchaseDialog(parent.activity, "scmelite.item.premium4", "", AppSettings.getPaymentInfo(), parent.activity.premiumPriceStripped).show();
		}
	}
}

/*
 * Starts a standard subscription purchase. It logs the tap, shows a waiting state and sets token
 * "scme_sub". Only for SIM country "in" does it record the chosen SKU and stripped price on the
 * activity and open the payment dialog.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;

final class SubscribeStandardClick implements android.view.View.OnClickListener {
	SubscribeStandardClick(SubscribeInventoryListener parent) {
		this.parent = parent;
	}
	final SubscribeInventoryListener parent;
	@Override
	public final void onClick(View view) {
		AvActivity.logEvent("Subscribe_Button_Standard", parent.activity.hostActivity);
		((Button) view).setText("Please wait..");
		// progressDialog must already exist; SubscribeInventoryListener only cancels it.
		parent.activity.progressDialog.show();
		parent.activity.setSessionToken("scme_sub");
		TelephonyManager tm = (TelephonyManager)parent.activity.getSystemService(Context.TELEPHONY_SERVICE);
		// For other countries the button stays on "Please wait.." with the progress dialog
		// showing.
		if(tm.getSimCountryIso().equalsIgnoreCase("in"))
		{

			// Recorded before the payment dialog opens, so they describe the item being paid for.
			parent.activity.selectedPrice=parent.activity.subscribePriceStripped;
			parent.activity.selectedSku="scmelite.item.subscribe";
			new PaymentDialogs.PurchaseDialog(parent.activity,"scmelite.item.subscribe", "", AppSettings.getPaymentInfo(), parent.activity.subscribePriceStripped).show();
		}
	}
}

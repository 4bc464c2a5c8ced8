/*
 * Handles a tap on the compatibility dialog's buy button. It validates the email, queues the
 * report request, sets session key "scme_fm" and saves the email. Only for SIM country "in" does
 * it close the dialog and open the payment dialog for scmelite.item.fullmatch at the given price.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;

import com.avision.components.ToastUtils;

final class BuyFullMatchClick implements android.view.View.OnClickListener {
	/**
	 * price comes from FullMatchInventoryListener with any "Rs. " prefix already removed.
	 */
	BuyFullMatchClick(FullMatchInventoryListener parent, String price) {
		this.parent = parent;
		this.price = price;
	}
	final FullMatchInventoryListener parent;
	final String price;
	@Override
	public final void onClick(View view) {
		AvActivity.logEvent("Buy_Full_Horoscope_Button", parent.dialog.activity);
		// validateEmail also copies the text into the static BuyCompatibilityDialog.email, which
		// FullMatchPurchaseListener later sends to the server, and it rejects blank input.
		if (!BuyCompatibilityDialog.validateEmail(parent.dialog.emailField.getText().toString())) {
			ToastUtils.show(parent.dialog.activity,"Please provide a valid email!");
		} else {
			((Button) view).setText("Please wait..");
			parent.dialog.progressBar.setVisibility(View.VISIBLE);
			// Queued in the background, and the click does not wait for the reply.
			BuyCompatibilityDialog.requestReport(parent.dialog, parent.dialog.emailField.getText().toString(), HoroscopeView.reportId);
			parent.dialog.setSessionKey("scme_fm");
			OnlineProtection.email = parent.dialog.emailField.getText().toString();
			TelephonyManager tm = (TelephonyManager)parent.dialog.activity.getSystemService(Context.TELEPHONY_SERVICE);
			// For other countries the button stays on "Please wait.." and the progress bar stays
			// visible.
			if (tm.getSimCountryIso().equalsIgnoreCase("in")) {
				parent.dialog.progressBar.setVisibility(View.GONE);
				parent.dialog.dismiss();
				new PaymentDialogs.PurchaseDialog(parent.dialog.activity,"scmelite.item.fullmatch", "", AppSettings.getPaymentInfo(), price).show();
			}
		}
	}
}

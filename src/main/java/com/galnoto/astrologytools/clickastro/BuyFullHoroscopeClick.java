/*
 * Handles a tap on the horoscope dialog's first buy button. After the email validates, it saves
 * the email, queues a report request for HoroscopeView.reportId and tags the session. Only for SIM
 * country "in" (India) does it close the dialog and open the payment dialog for scmelite.item.fh.
 */
package com.galnoto.astrologytools.clickastro;

import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;

import com.avision.components.ToastUtils;

final class BuyFullHoroscopeClick implements android.view.View.OnClickListener {
	BuyFullHoroscopeClick(FullHoroscopeInventoryListener parent, TelephonyManager tm) {
		this.parent = parent;
		this.tm = tm;
	}
	final FullHoroscopeInventoryListener parent;
	final TelephonyManager tm;
	@Override
	public final void onClick(View view) {
		AvActivity.logEvent("Buy_Full_Horoscope_Button", parent.dialog.activity);
		if (!BuyHoroscopeDialog.validateEmail(parent.dialog.emailField.getText().toString())) {
			ToastUtils.show(parent.dialog.activity,"Please provide a valid email!");
		} else {
			((Button) view).setText("Please wait..");
			parent.dialog.progressBar.setVisibility(View.VISIBLE);
			OnlineProtection.email = parent.dialog.emailField.getText().toString();
			BuyHoroscopeDialog.requestReport(parent.dialog,parent.dialog.emailField.getText().toString(), HoroscopeView.reportId);
			// The session key is set before any payment dialog can open.
			parent.dialog.setSessionKey("scme_fh");
			// getSimCountryIso gives an ISO country code. For any other country nothing more
			// happens here, and the button keeps "Please wait.." with the progress bar visible.
			if (tm.getSimCountryIso().equalsIgnoreCase("in")) {
				parent.dialog.progressBar.setVisibility(View.GONE);
				parent.dialog.dismiss();
				// fhPriceStripped was set by FullHoroscopeInventoryListener with any "Rs. " prefix
				// removed.
				new PaymentDialogs.PurchaseDialog(parent.dialog.activity,"scmelite.item.fh", "",
						AppSettings.getPaymentInfo(),
						parent.dialog.fhPriceStripped).show();

			}
		}
	}
}

/*
 * Handles a tap on the horoscope dialog's premium button. It validates the email, sets session key
 * "scme_prem" and saves the email. Only for SIM country "in" does it close the dialog and open the
 * payment dialog for scmelite.item.premium4 at premiumPriceStripped.
 */
package com.galnoto.astrologytools.clickastro;

import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;

import com.avision.components.ToastUtils;

final class BuyPremiumHoroscopeClick implements android.view.View.OnClickListener {
	BuyPremiumHoroscopeClick(FullHoroscopeInventoryListener parent, TelephonyManager tm) {
		this.parent = parent;
		this.tm = tm;
	}
	final FullHoroscopeInventoryListener parent;
	final TelephonyManager tm;
	@Override
	public final void onClick(View view) {
		AvActivity.logEvent("Subscribe_Button_Premium_FH", parent.dialog.activity);
		if (!BuyHoroscopeDialog.validateEmail(parent.dialog.emailField.getText().toString())) {
			ToastUtils.show(parent.dialog.activity,"Please provide a valid email!");
		} else {
			((Button) view).setText("Please wait..");
			parent.dialog.progressBar.setVisibility(View.VISIBLE);
			parent.dialog.setSessionKey("scme_prem");
			OnlineProtection.email = parent.dialog.emailField.getText().toString();
			// Unlike the full horoscope click, no report request is queued and the progress bar is
			// not hidden before dismissing.
			if (tm.getSimCountryIso().equalsIgnoreCase("in")) {
				parent.dialog.dismiss();
				new PaymentDialogs.PurchaseDialog(parent.dialog.activity,"scmelite.item.premium4", "", AppSettings.getPaymentInfo(),parent.dialog.premiumPriceStripped).show();

			}
		}
	}
}

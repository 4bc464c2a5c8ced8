/*
 * Checks the typed address, closes the prompt and asks the HoroscopeView to confirm the order with
 * the server under a key built from the device, the report and the address.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.avision.components.ToastUtils;

/** Continue on the premium subscriber's prompt: orders the full report against the subscription for the e-mail given. */
final class PurchaseOptionClickListener implements View.OnClickListener {
	PurchaseOptionClickListener(HoroscopeView view, AlertDialog alertDialog) {
		this.view = view;
		this.alertDialog = alertDialog;
	}
	final HoroscopeView view;
	final AlertDialog alertDialog;
	@Override
	public final void onClick(View v) {
		String mail = ((EditText) alertDialog.findViewById(R.id.txt_email_id)).getText().toString();
		// An invalid address only shows a toast, so the prompt stays open for another try.
		if (!BuyHoroscopeDialog.validateEmail(mail)) {
			ToastUtils.show(view, "Please provide a valid email!");
			return;
		}
		alertDialog.dismiss();
		view.confirmPurchaseOnServer(HoroscopeView.reportId,
				"scme_prem-" + OnlineProtection.deviceId + "-" + HoroscopeView.reportId + "-" + mail);
	}
}

package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

/** Retry on the subscription screen's message: reopens the payment for the chosen item. */
final class PaymentRetryClick implements DialogInterface.OnClickListener {
	PaymentRetryClick(In_app_Purchase_Activity activity) {
		this.activity = activity;
	}
	final In_app_Purchase_Activity activity;
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.startPayment();
	}
}

/*
 * Answers any billing result by asking, through In_app_Purchase_Activity.showRetryPrompt, whether
 * to retry. The result object passed in is never examined.
 */
package com.galnoto.astrologytools.clickastro;

import com.avision.components.BillingResult;
import com.avision.components.BillingResultListener;

/** A canceled purchase on the subscription screen: offers a retry. */
final class CancelListener implements BillingResultListener {
	CancelListener(In_app_Purchase_Activity activity) {
		this.activity = activity;
	}
	final In_app_Purchase_Activity activity;
	@Override
	public final void onResult(BillingResult result) {
		In_app_Purchase_Activity.showRetryPrompt(activity, "Transaction was canceled, Do you want to retry?");
	}
}

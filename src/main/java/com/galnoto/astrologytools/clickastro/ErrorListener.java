/*
 * Billing callback for a failed purchase on the subscription screen.
 */
package com.galnoto.astrologytools.clickastro;

import com.avision.components.BillingResult;
import com.avision.components.BillingResultListener;

/** A failed purchase on the subscription screen. */
final class ErrorListener implements BillingResultListener {
	ErrorListener(In_app_Purchase_Activity activity) {
		this.activity = activity;
	}
	final In_app_Purchase_Activity activity;
	@Override
	public final void onResult(BillingResult result) {
		// The result is appended through its string form and passed to the static showError with
		// the activity it was built with.
		In_app_Purchase_Activity.showError(activity, "Purchase failed: " + result);
	}
}

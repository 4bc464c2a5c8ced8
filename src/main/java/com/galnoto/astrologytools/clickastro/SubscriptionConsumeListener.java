/*
 * Reacts to a finished consume. A failure shows an error. The premium4 SKU goes to
 * `handleSubscriptionResult` with its purchase data. Any other SKU is reported to the server as a
 * SUBSCRIBE request carrying the device id and the URL-encoded purchase data.
 */
package com.galnoto.astrologytools.clickastro;

import com.avision.components.BillingResult;
import com.avision.components.ConsumeCallback;
import com.avision.components.PurchaseRecord;

import java.net.URLEncoder;

/** Consume-finished of the subscription screen: reports an owned subscription to the server. */
final class SubscriptionConsumeListener implements ConsumeCallback {
	SubscriptionConsumeListener(In_app_Purchase_Activity activity) {
		this.activity = activity;
	}
	final In_app_Purchase_Activity activity;
	@Override
	public final void onConsumeFinished(PurchaseRecord purchase, BillingResult result) {
		if (result.isFailure()) {
			In_app_Purchase_Activity.showError(activity, "Error while consuming: " + result);
		} else if (purchase.getSku().equals("scmelite.item.premium4")) {
			In_app_Purchase_Activity.handleSubscriptionResult(purchase.getPurchaseData(), true, activity);
		} else {
			// Any exception from encoding or from `HttpHelper.request` is caught here and shown as
			// a processing error rather than thrown.
			try {
				HttpHelper.request(SCMainActivity.getBaseUrl() + SCMainActivity.getRequestPath() + "rt=" + AppSettings.encodeRequestType("SUBSCRIBE")
						+ "&device_id=" + OnlineProtection.deviceId + "&purchaseData=" + URLEncoder.encode(purchase.getPurchaseData(), "utf-8"), activity);
			} catch (Exception e) {
				In_app_Purchase_Activity.showError(activity, "Error while processing purchased item");
			}
		}
	}
}

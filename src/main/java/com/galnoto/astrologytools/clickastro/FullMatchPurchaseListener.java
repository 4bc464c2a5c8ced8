/*
 * Receives the result of consuming a compatibility purchase. On success with SKU
 * scmelite.item.fullmatch, it URL-encodes the raw purchase data and sends a GENERATE request with
 * the payload's report id, the device id and the saved email. Other SKUs are ignored. A failed
 * consume or any exception shows an error and closes the dialog. The HTTP call blocks whichever
 * thread delivers this callback.
 */
package com.galnoto.astrologytools.clickastro;

import com.avision.components.BillingResult;
import com.avision.components.ConsumeCallback;
import com.avision.components.PurchaseRecord;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class FullMatchPurchaseListener implements ConsumeCallback {
	FullMatchPurchaseListener(BuyCompatibilityDialog dialog) {
		this.dialog = dialog;
	}
	final BuyCompatibilityDialog dialog;
	@Override
	public final void onConsumeFinished(PurchaseRecord purchase, BillingResult result) {
		// With no billing object the callback does nothing.
		if (dialog.billing != null) {

			if(result.isSuccess())
			{
				try {
			        if(purchase.getSku().equals("scmelite.item.fullmatch"))
			        {
			        	// Requires the dialog's activity to be a TabviewCompatibilityResult;
			        	// otherwise the ClassCastException lands in the outer catch.
			        	TabviewCompatibilityResult activity=(TabviewCompatibilityResult)dialog.activity;
			        	String reportId = TabviewCompatibilityResult.extractIdFromPayload(purchase.getPayload());
			        	String payload = purchase.getPurchaseData();
			        	String encodedPayload = "";
			        	try {
			    			// UTF-8 is a standard charset, so the catch is not expected to run; if
			    			// it did, purchaseData would be sent empty.
			    			encodedPayload = URLEncoder.encode(payload,"utf-8");
			    		} catch (UnsupportedEncodingException e) {
			    			e.printStackTrace();
			    		}
			        	// BuyCompatibilityDialog.email holds the text last passed to
			        	// validateEmail.
			        	String serverUrl=SCMainActivity.getBaseUrl()+"getPoruthamReport.php?rt=" + AppSettings.encodeRequestType("GENERATE") + "&id=" + reportId + "&device_id=" + OnlineProtection.deviceId+"&em="+BuyCompatibilityDialog.email+"&purchaseData="+encodedPayload;
			        	String response = HttpHelper.request(serverUrl, activity);
			        	response.contains("SUCCESS");

			        }
				} catch(Exception e1) {
					dialog.showError("Error while processing purchased item");
					dialog.dismiss();


				}
			}
			else
			{
				dialog.showError("Error while consuming: " + result);
				dialog.dismiss();
			}
		}
	}
}

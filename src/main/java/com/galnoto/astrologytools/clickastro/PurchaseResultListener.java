/*
 * Receives the result of consuming a horoscope purchase. For scmelite.item.fh, it URL-encodes the
 * purchase data and sends a PROCESS request with the payload's order key, the device id and the
 * email to the report page. For scmelite.item.premium4, it hands the purchase data to
 * In_app_Purchase_Activity.handleSubscriptionResult. Other SKUs are ignored, and a failed consume
 * or any exception shows an error and closes the dialog.
 */
package com.galnoto.astrologytools.clickastro;

import com.avision.components.BillingResult;
import com.avision.components.ConsumeCallback;
import com.avision.components.PurchaseRecord;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class PurchaseResultListener implements ConsumeCallback {
	PurchaseResultListener(BuyHoroscopeDialog dialog) {
		this.dialog = dialog;
	}
	final BuyHoroscopeDialog dialog;
	@Override
	public final void onConsumeFinished(PurchaseRecord purchase, BillingResult result) {
		if (dialog.billing != null) {
			if(result.isSuccess())
			{
				try {
			        if(purchase.getSku().equals("scmelite.item.fh"))
			        {
			        	// Requires the dialog's activity to be a HoroscopeView; otherwise the
			        	// ClassCastException reaches the outer catch.
			        	HoroscopeView activity=(HoroscopeView)dialog.activity;
			        	String orderId = HoroscopeView.getPayloadProductKey(purchase.getPayload());
			        	String payload = purchase.getPurchaseData();
			        	String encodedPayload = "";
			        	try {
			    			// UTF-8 is a standard charset, so the fallback of an empty
			    			// purchaseData is not expected.
			    			encodedPayload = URLEncoder.encode(payload,"utf-8");
			    		} catch (UnsupportedEncodingException e) {
			    			e.printStackTrace();
			    		}
			        	String serverUrl=SCMainActivity.getBaseUrl() + SCMainActivity.getReportPage() + "?t=PROCESS&oid=" + orderId + "&device_id=" + OnlineProtection.deviceId+"&em="+BuyHoroscopeDialog.email+"&purchaseData="+encodedPayload;
			        	// The request blocks the thread that delivered this callback.
			        	String response=HttpHelper.request(serverUrl, activity);
			        	response.contains("SUCCESS");

			        }
			        else if(purchase.getSku().equals("scmelite.item.premium4"))
			        {
			        	In_app_Purchase_Activity.handleSubscriptionResult(purchase.getPurchaseData(),false,dialog.activity);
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

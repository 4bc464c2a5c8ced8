/*
 * Setup callback for In_app_Purchase_Activity. A failed setup or a failed loadPurchaseOptions
 * shows a retry prompt and finishes the activity. Otherwise it starts the asynchronous inventory
 * query with inventoryListener, and it does nothing when billing is null.
 */
package com.galnoto.astrologytools.clickastro;

import com.avision.components.BillingResult;
import com.avision.components.BillingSetupCallback;

final class InAppBillingSetupListener implements BillingSetupCallback {
	InAppBillingSetupListener(In_app_Purchase_Activity activity) {
		this.activity = activity;
	}
	final In_app_Purchase_Activity activity;
	@Override
	public final void onSetupFinished(BillingResult result) {
		if (!result.isSuccess()) {
			In_app_Purchase_Activity.showRetryPrompt(activity,"Problem setting up in-app billing: Do you want to retry?\n" + result);
			activity.finish();
		} else {
			if(activity.billing!=null)
			{
				if(!activity.loadPurchaseOptions())
				{
					In_app_Purchase_Activity.showRetryPrompt(activity,"Unable to connect to server.  Do you want to retry?\n.");
					activity.finish();
				}
				else
					activity.billing.queryInventoryAsync(activity.inventoryListener);
			}
		}
	}
}

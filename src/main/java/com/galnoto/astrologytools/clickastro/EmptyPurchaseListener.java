/*
 * Consume callback for the compatibility dialog. Its body returns in every case, so a finished
 * consume triggers no further work.
 */
package com.galnoto.astrologytools.clickastro;

import com.avision.components.BillingResult;
import com.avision.components.ConsumeCallback;
import com.avision.components.PurchaseRecord;

final class EmptyPurchaseListener implements ConsumeCallback {
	EmptyPurchaseListener(BuyCompatibilityDialog dialog) {
		this.dialog = dialog;
	}
	final BuyCompatibilityDialog dialog;
	@Override
	public final void onConsumeFinished(PurchaseRecord purchase, BillingResult result) {
		if(dialog.billing == null) return;
	}
}

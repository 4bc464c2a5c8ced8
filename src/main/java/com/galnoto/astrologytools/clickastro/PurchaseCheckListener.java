/*
 * Consume callback built around a BuyHoroscopeDialog. Its body returns in every case, so a
 * finished consume causes no further work.
 */
package com.galnoto.astrologytools.clickastro;

import com.avision.components.BillingResult;
import com.avision.components.ConsumeCallback;
import com.avision.components.PurchaseRecord;

final class PurchaseCheckListener implements ConsumeCallback {
	PurchaseCheckListener(BuyHoroscopeDialog dialog) {
		this.dialog = dialog;
	}
	final BuyHoroscopeDialog dialog;
	@Override
	public final void onConsumeFinished(PurchaseRecord purchase, BillingResult result) {
		if(dialog.billing == null) return;
	}
}

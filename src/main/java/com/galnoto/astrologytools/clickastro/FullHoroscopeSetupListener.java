/*
 * Runs when billing setup for BuyHoroscopeDialog finishes. A failure, or button texts that can't
 * be loaded, shows an error and closes the dialog. Otherwise the inventory query starts with the
 * dialog's listener.
 */
package com.galnoto.astrologytools.clickastro;

import com.avision.components.BillingResult;
import com.avision.components.BillingSetupCallback;

final class FullHoroscopeSetupListener implements BillingSetupCallback {
	FullHoroscopeSetupListener(BuyHoroscopeDialog dialog) {
		this.dialog = dialog;
	}
	final BuyHoroscopeDialog dialog;
	@Override
	public final void onSetupFinished(BillingResult result) {
		if (!result.isSuccess()) {
			dialog.showError("Problem setting up in-app billing: " + result);
			dialog.dismiss();
		} else if (dialog.billing != null) {
			if (!dialog.loadButtonTexts()) {
				dialog.showError("Unable to connect to server. Please try later.");
				dialog.dismiss();
			} else {
				dialog.billing.queryInventoryAsync(dialog.inventoryListener);
			}
		}
	}
}

/*
 * Holds a BuyCompatibilityDialog reference and declares no methods of its own.
 */
package com.galnoto.astrologytools.clickastro;

import com.avision.components.BillingListener;

final class NoOpBillingListener implements BillingListener {
	NoOpBillingListener(BuyCompatibilityDialog dialog) {
		this.dialog = dialog;
	}
	final BuyCompatibilityDialog dialog;
}

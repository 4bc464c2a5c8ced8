/*
 * Holds a BuyHoroscopeDialog reference and declares no methods of its own.
 */
package com.galnoto.astrologytools.clickastro;

import com.avision.components.BillingListener;

final class EmptyBillingListener implements BillingListener {
	EmptyBillingListener(BuyHoroscopeDialog dialog) {
		this.dialog = dialog;
	}
	final BuyHoroscopeDialog dialog;
}

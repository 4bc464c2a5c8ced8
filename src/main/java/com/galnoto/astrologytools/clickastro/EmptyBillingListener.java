package com.galnoto.astrologytools.clickastro;

import com.avision.components.BillingListener;

final class EmptyBillingListener implements BillingListener {
	EmptyBillingListener(BuildInfo dialog) {
		this.dialog = dialog;
	}
	final BuildInfo dialog;
}

/*
 * OK handler for alerts from BuyCompatibilityDialog.showError. It does nothing, so the alert
 * button's default dismissal is all that happens.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class CompatibilityDialogOkClick implements DialogInterface.OnClickListener {
	CompatibilityDialogOkClick(BuyCompatibilityDialog dialog) {
		this.dialog = dialog;
	}
	final BuyCompatibilityDialog dialog;
	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {}
}

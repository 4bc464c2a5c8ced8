/*
 * Never reads the BuyHoroscopeDialog it is given, and leaves closing the clicked dialog to the
 * platform's alert button handling.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

/**
 * Dialog button listener that does nothing.
 */
final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	EmptyDialogClickListener(BuyHoroscopeDialog dialog) {
		this.dialog = dialog;
	}
	final BuyHoroscopeDialog dialog;
	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {}
}

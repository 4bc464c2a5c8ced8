package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

/** Placeholder for the prompt's Continue button; its click is replaced by PurchaseOptionClickListener. */
final class FullHoroscopeContinueListener implements DialogInterface.OnClickListener {
	FullHoroscopeContinueListener(HoroscopeView view) {
		this.view = view;
	}
	final HoroscopeView view;
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}

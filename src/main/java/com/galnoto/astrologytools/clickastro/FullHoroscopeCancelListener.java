/*
 * When the dialog it is set on is cancelled rather than answered, hands control back to the
 * horoscope view through resetAndLoadAds.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class FullHoroscopeCancelListener implements DialogInterface.OnCancelListener {
	FullHoroscopeCancelListener(HoroscopeView view) {
		this.view = view;
	}
	final HoroscopeView view;
	@Override
	public final void onCancel(DialogInterface dialog) {
		view.resetAndLoadAds();
	}
}

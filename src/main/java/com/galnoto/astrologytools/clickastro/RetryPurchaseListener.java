/*
 * Dialog button that goes back to a purchase prompt: the free-mode prompt while
 * HoroscopeView.isFreeMode is set, otherwise the full-horoscope prompt.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class RetryPurchaseListener implements DialogInterface.OnClickListener {
	RetryPurchaseListener(HoroscopeView view) {
		this.view = view;
	}
	final HoroscopeView view;
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (HoroscopeView.isFreeMode)
			HoroscopeView.promptPurchase(view);
		else
			view.showFullHoroscopePrompt();
	}
}

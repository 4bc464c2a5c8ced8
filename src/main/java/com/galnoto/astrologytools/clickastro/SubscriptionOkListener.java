/*
 * Dismisses the dialog first and then finishes the HoroscopeView activity, on any button.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class SubscriptionOkListener implements DialogInterface.OnClickListener {
	SubscriptionOkListener(HoroscopeView view) {
		this.view = view;
	}
	final HoroscopeView view;
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		view.finish();
	}
}

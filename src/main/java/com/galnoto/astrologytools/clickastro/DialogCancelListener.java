package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

/** Cancel of the subscription screen's message: the buttons go back to "Buy Now". */
final class DialogCancelListener implements DialogInterface.OnCancelListener {
	DialogCancelListener(In_app_Purchase_Activity activity) {
		this.activity = activity;
	}
	final In_app_Purchase_Activity activity;
	@Override
	public final void onCancel(DialogInterface dialog) {
		new ResetButtonsClick(activity).onClick(dialog, 0);
	}
}

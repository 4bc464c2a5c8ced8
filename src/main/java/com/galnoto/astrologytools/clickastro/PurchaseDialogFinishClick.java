/*
 * Closes the clicked dialog and then finishes In_app_Purchase_Activity, so confirming the prompt
 * also leaves the purchase screen.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class PurchaseDialogFinishClick implements android.content.DialogInterface.OnClickListener {
	PurchaseDialogFinishClick(In_app_Purchase_Activity activity) {
		this.activity = activity;
	}
	final In_app_Purchase_Activity activity;
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	    dialog.dismiss();
	    activity.finish();
	   }
}

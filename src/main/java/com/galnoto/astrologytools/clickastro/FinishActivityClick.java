/*
 * Closes the clicked dialog, and finishes the activity only when it is an
 * In_app_Purchase_Activity. Any other activity stays open.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishActivityClick implements android.content.DialogInterface.OnClickListener {
	FinishActivityClick(Activity activity) {
		this.activity = activity;
	}
	final Activity activity;
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if(activity instanceof In_app_Purchase_Activity)
			activity.finish();
	}
}

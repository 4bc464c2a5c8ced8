/*
 * Puts both purchase buttons of In_app_Purchase_Activity back to "Buy Now", replacing the "Please
 * wait.." label that a purchase click sets.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.DialogInterface;

final class ResetButtonsClick implements android.content.DialogInterface.OnClickListener {
	ResetButtonsClick(In_app_Purchase_Activity activity) {
		this.activity = activity;
	}
	final In_app_Purchase_Activity activity;
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.standardButton.setText("Buy Now");
		activity.premiumButton.setText("Buy Now");
	}
}

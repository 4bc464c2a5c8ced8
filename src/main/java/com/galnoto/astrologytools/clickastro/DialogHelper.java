/*
 * Shows the notice's text in a dialog titled "Usage limit". OK only closes it, and Buy starts
 * In_app_Purchase_Activity from the same context. The message must be non-null.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

public final class DialogHelper {
	public static void showExpiryMessage(Context context, ExpiryMessage message) {
		new AlertDialog.Builder(context).setTitle("Usage limit").setMessage(message.text)
				.setPositiveButton("OK", null)
				.setNegativeButton("Buy", (dialog, which) -> context.startActivity(new Intent(context, In_app_Purchase_Activity.class)))
				.show();
	}
}

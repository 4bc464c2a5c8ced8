package com.galnoto.astrologytools.clickastro;

import android.app.AlertDialog;
import android.content.Context;

public final class DialogHelper {
	public static void showExpiryMessage(Context context, ExpiryMessage message) {
		new AlertDialog.Builder(context).setTitle("Usage limit").setMessage(message.text)
				.setPositiveButton("OK", null).show();
	}
}

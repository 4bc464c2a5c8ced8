/*
 * Dialog key listener that turns a back key press into an analytics event and then closes the
 * login fragment; every other key passes through unhandled.
 */
package com.payumoney.core.login;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.payumoney.core.analytics.AnalyticsTracker;

import java.util.HashMap;

final class BackKeyListener implements DialogInterface.OnKeyListener {

	final LoginFragment fragment;

	BackKeyListener(final LoginFragment loginFragment) {
		fragment = loginFragment;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// The code for handling the back key press
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			final HashMap<String, Object> eventHashMap = new HashMap<>();
			eventHashMap.put("EventSource", "SDK");
			eventHashMap.put("page", "Login");
			AnalyticsTracker.track(fragment.hostContext(), "BackButtonClicked", eventHashMap, "clevertap");
			fragment.close();
			// Returning true consumes the back key, so the dialog does not also apply its default
			// back handling.
			return true;
		}
		return false;
	}
}

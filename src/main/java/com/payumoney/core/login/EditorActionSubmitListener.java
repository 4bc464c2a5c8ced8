/*
 * Keyboard action handler that starts login with the fragment's stored emailOrPhone when Enter or
 * Done is pressed, or shows a disconnected toast when no network is available.
 */
package com.payumoney.core.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.payumoney.core.StringIds;
import com.payumoney.core.utils.CommonUtils;

final class EditorActionSubmitListener implements TextView.OnEditorActionListener {

	final LoginFragment fragment;

	EditorActionSubmitListener(final LoginFragment loginFragment) {
		fragment = loginFragment;
	}

	@Override
	public final boolean onEditorAction(TextView textView, int actionId,
			KeyEvent event) {
		// Soft keyboards can report only the action id with a null KeyEvent, so the event is
		// null-checked and both triggers are accepted.
		if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
			if (!CommonUtils.isNetworkAvailable(fragment.hostActivity())) {
				Toast.makeText(fragment.hostActivity(), StringIds.disconnected_from_internet, Toast.LENGTH_SHORT).show();
			} else {
				fragment.passwordView.getText().toString();
				fragment.login(fragment.emailOrPhone);
				return true;
			}
		}
		// Returning false, as when offline or for other actions, lets the editor keep its default
		// handling.
		return false;
	}
}

/*
 * Text watcher that hides the login error before each edit. After each edit, it attaches a fresh
 * focus listener to the password view, so the next password focus change can request an OTP again.
 */
package com.payumoney.core.login;

import android.text.Editable;
import android.text.TextWatcher;

final class EmailTextWatcher implements TextWatcher {

	final LoginFragment fragment;

	EmailTextWatcher(final LoginFragment loginFragment) {
		fragment = loginFragment;
	}

	@Override
	public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
		LoginFragment.hideError(fragment.errorView);
	}

	@Override
	public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		fragment.passwordView.setOnFocusChangeListener(
				new EmailFocusChangeListener(fragment));
	}

}

/*
 * Text watcher that hides the error before each edit and then sets the submit button's state.
 * Non-blank text enables it at full opacity only when the stored identifier is valid, while blank
 * text disables and dims it.
 */
package com.payumoney.core.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.payumoney.core.utils.CommonUtils;

final class SubmitButtonTextWatcher implements TextWatcher {

	final LoginFragment fragment;

	SubmitButtonTextWatcher(final LoginFragment loginFragment) {
		fragment = loginFragment;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		LoginFragment.hideError(fragment.errorView);
	}

	@Override
	public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		if (editable.toString().trim().length() > 0) {
			if (CommonUtils.isValidEmailOrPhone(fragment.emailOrPhone)) {
				fragment.submitButton.setEnabled(true);
				fragment.submitButton.getBackground().setAlpha(255);
			}
		} else {
			fragment.submitButton.setEnabled(false);
			// An alpha of 150 out of 255 leaves the disabled background at about 59 percent
			// opacity.
			fragment.submitButton.getBackground().setAlpha(150);
		}
	}
}

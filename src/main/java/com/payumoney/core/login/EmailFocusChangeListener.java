/*
 * Focus handler that validates the typed identifier and requests an OTP. When the email view loses
 * focus, it stores a phone or email in the fragment's emailOrPhone, or clears the value and shows
 * an error. Any later focus change on the password view, while the stored value is valid, sends
 * one OTP request and detaches this listener.
 */
package com.payumoney.core.login;

import android.view.View;

import com.payumoney.core.OtpRequestManager;
import com.payumoney.core.StringIds;
import com.payumoney.core.ViewIds;
import com.payumoney.core.utils.CommonUtils;

public final class EmailFocusChangeListener implements View.OnFocusChangeListener {

	final LoginFragment fragment;

	public EmailFocusChangeListener(final LoginFragment loginFragment){
		fragment = loginFragment;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		String inputString = fragment.emailView.getText().toString();
		if (view.getId() == ViewIds.email) {
			if (!hasFocus) {
				if (fragment.emailView.getText() == null || fragment.emailView.getText().toString().equals("")) {
					fragment.emailView.setError("Please fill the details");
				} else {
					if (CommonUtils.looksLikePhoneNumber(inputString)) {
						if (!CommonUtils.isValidPhone(inputString)) {
							// Clearing the stored value makes later validity checks fail, so no
							// OTP is requested for rejected input.
							fragment.emailOrPhone = "";
							fragment.emailView.setError(fragment.hostResources().getString(StringIds.email_phone_invalid));
						} else {
							// keep only the last 10 digits of the phone number
							fragment.emailOrPhone = inputString.substring(inputString.length() - 10);
						}
					} else {
						if (!CommonUtils.isValidEmail(inputString)) {
							fragment.emailOrPhone = "";
							fragment.emailView.setError(fragment.hostResources().getString(StringIds.email_phone_invalid));
						} else {
							fragment.emailOrPhone = inputString;
						}
					}
				}
			}
		} else if (view.getId() == ViewIds.password) {
			if (CommonUtils.isValidEmailOrPhone(fragment.emailOrPhone)) {
				OtpRequestManager.getInstance().requestOtp(fragment, fragment.emailOrPhone, "otp_request_api_tag");
				// Detaching stops further focus changes from sending more requests until
				// EmailTextWatcher attaches a new listener on the next edit.
				fragment.passwordView.setOnFocusChangeListener(null);
			}
		}
	}
}

/*
 * Click handler for resending the OTP. With a valid stored identifier, it logs an analytics event,
 * requests a new OTP under the same tag the focus listener uses, lets the fragment react to the
 * resend and hides the error. Otherwise it sets an error on the email view.
 */
package com.payumoney.core.login;

import android.view.View;

import com.payumoney.core.OtpRequestManager;
import com.payumoney.core.analytics.AnalyticsTracker;
import com.payumoney.core.utils.CommonUtils;

import java.util.HashMap;

final class OtpResendClickListener implements View.OnClickListener {

	final LoginFragment fragment;

	OtpResendClickListener(final LoginFragment loginFragment) {
		fragment = loginFragment;
	}

	@Override
	public final void onClick(View view) {

		if (CommonUtils.isValidEmailOrPhone(fragment.emailOrPhone)) {
			final HashMap<String, Object> resendEventHashMap = new HashMap<>();
			resendEventHashMap.put("EventSource", "SDK");
			resendEventHashMap.put("IdValue", fragment.emailOrPhone);
			AnalyticsTracker.track(fragment.hostContext(), "LoginOTPResent", resendEventHashMap, "clevertap");
			OtpRequestManager.getInstance().requestOtp(fragment, fragment.emailOrPhone, "otp_request_api_tag");
			fragment.onOtpResent();
			LoginFragment.hideError(fragment.errorView);
		} else if (fragment.emailOrPhone != null && fragment.emailOrPhone.length() > 0) {
			if (!CommonUtils.isValidPhone(fragment.emailOrPhone)) {
				fragment.emailView.setError("Invalid Phone number");
			} else if (!CommonUtils.isValidEmail(fragment.emailOrPhone)) {
				fragment.emailView.setError("Invalid Email");
			}
		} else {
			// Reached when the stored value is null or empty, for example after focus-loss
			// validation cleared it.
			fragment.emailView.setError("Please fill the details");
		}
	}
}

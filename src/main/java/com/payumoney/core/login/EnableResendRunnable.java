/*
 * Runnable that makes the resend-OTP view enabled, clickable and green again. It does nothing once
 * the host activity is null or finishing, so no views of a closing screen are touched.
 */
package com.payumoney.core.login;

import com.payumoney.core.ColorIds;

final class EnableResendRunnable implements Runnable {

	final LoginFragment fragment;

	EnableResendRunnable(final LoginFragment loginFragment) {
		fragment = loginFragment;
	}

	@Override
	public final void run() {
		if (fragment.hostActivity() != null && !fragment.hostActivity().isFinishing()) {
			fragment.resendOtpView.setEnabled(true);
			fragment.resendOtpView.setClickable(true);
			fragment.resendOtpView.setTextColor(fragment.hostActivity().getResources().getColor(ColorIds.primary_green));
		}
	}
}

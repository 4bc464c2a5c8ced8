/*
 * Click handler for the submit button that starts login with the fragment's stored emailOrPhone,
 * or shows a short disconnected toast instead when no network is available.
 */
package com.payumoney.core.login;

import android.view.View;
import android.widget.Toast;

import com.payumoney.core.StringIds;
import com.payumoney.core.utils.CommonUtils;

final class SubmitClickListener implements View.OnClickListener {

	final LoginFragment fragment;

	SubmitClickListener(final LoginFragment loginFragment) {
		fragment = loginFragment;
	}

	@Override
	public final void onClick(View view) {
		if (!CommonUtils.isNetworkAvailable(fragment.hostActivity())) {
			Toast.makeText(fragment.hostActivity(), StringIds.disconnected_from_internet, Toast.LENGTH_SHORT).show();
		} else {
			fragment.passwordView.getText().toString();
			fragment.login(fragment.emailOrPhone);
		}
	}
}

/*
 * Click handler that closes the owning login fragment when the back button view is tapped.
 */
package com.payumoney.core.login;

import android.view.View;

final class BackButtonClickListener implements View.OnClickListener {

	final LoginFragment fragment;

	BackButtonClickListener(final LoginFragment loginFragment) {
		fragment = loginFragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.close();
	}
}

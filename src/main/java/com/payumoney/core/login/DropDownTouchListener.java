/*
 * Touch listener that opens the email view's drop-down when the finger lifts and, for any login
 * type other than default, hides the password view if it is showing.
 */
package com.payumoney.core.login;

import android.view.MotionEvent;
import android.view.View;

import com.payumoney.core.ViewIds;

final class DropDownTouchListener implements View.OnTouchListener {

	final LoginFragment fragment;

	final View view;

	DropDownTouchListener(final LoginFragment loginFragment, final View mView) {
		fragment = loginFragment;
		view = mView;
	}

	@Override
	public final boolean onTouch(View touchedView, MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			fragment.emailView.showDropDown();
		}
		if (!fragment.loginType.equals("default")) {
			if (view.findViewById(ViewIds.password).getVisibility() == View.VISIBLE) {
				view.findViewById(ViewIds.password).setVisibility(View.GONE);
			}
		}
		// Returning false leaves the touch unconsumed, so the view still gets its normal touch
		// handling.
		return false;
	}
}

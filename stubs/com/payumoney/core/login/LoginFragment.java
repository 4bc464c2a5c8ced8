// Stand-in for the PayUmoney SDK's login dialog: a plain shell holding the views its listeners use and attaching
// them. OTP requests and logins go to the stand-in OtpRequestManager, which declines them.
package com.payumoney.core.login;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.payumoney.core.ColorIds;
import com.payumoney.core.OtpRequestManager;
import com.payumoney.core.ViewIds;
import com.payumoney.core.callbacks.BaseCallback;
import com.payumoney.core.callbacks.OtpController;
import com.payumoney.core.callbacks.WarningCallback;
import com.payumoney.sdkui.ui.payment.ShellViews;

public class LoginFragment extends DialogFragment implements BaseCallback {
	AutoCompleteTextView emailView;
	EditText passwordView;
	String emailOrPhone = "";
	String loginType = "default";
	TextView errorView;
	TextView resendOtpView;
	Button submitButton;
	private WarningCallback warningCallback;
	private OtpController otpController;

	public static LoginFragment newInstance(int style) {
		LoginFragment fragment = new LoginFragment();
		fragment.setStyle(STYLE_NO_TITLE, style);
		return fragment;
	}

	static void hideError(View error) {
		error.setVisibility(View.GONE);
	}

	public void setWarningCallback(WarningCallback callback) {
		warningCallback = callback;
	}

	public void setOtpController(OtpController controller) {
		otpController = controller;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = getActivity();
		LinearLayout root = ShellViews.column(context);
		Button close = ShellViews.add(root, new Button(context), "Close", View.VISIBLE);
		emailView = ShellViews.add(root, new AutoCompleteTextView(context), "", View.VISIBLE);
		emailView.setId(ViewIds.email);
		emailView.setHint("E-mail or mobile number");
		passwordView = ShellViews.add(root, new EditText(context), "", View.VISIBLE);
		passwordView.setId(ViewIds.password);
		passwordView.setHint("Password or OTP");
		errorView = ShellViews.add(root, new TextView(context), "", View.GONE);
		resendOtpView = ShellViews.add(root, new TextView(context), "Resend OTP", View.VISIBLE);
		resendOtpView.setTextColor(getResources().getColor(ColorIds.primary_green));
		submitButton = ShellViews.add(root, new Button(context), "Log in", View.VISIBLE);
		submitButton.setEnabled(false);
		submitButton.getBackground().mutate().setAlpha(150);

		close.setOnClickListener(new BackButtonClickListener(this));
		emailView.setOnTouchListener(new DropDownTouchListener(this, root));
		emailView.setOnFocusChangeListener(new EmailFocusChangeListener(this));
		passwordView.setOnFocusChangeListener(new EmailFocusChangeListener(this));
		emailView.addTextChangedListener(new EmailTextWatcher(this));
		passwordView.addTextChangedListener(new SubmitButtonTextWatcher(this));
		passwordView.setOnEditorActionListener(new EditorActionSubmitListener(this));
		submitButton.setOnClickListener(new SubmitClickListener(this));
		resendOtpView.setOnClickListener(new OtpResendClickListener(this));
		if (getDialog() != null) {
			getDialog().setOnKeyListener(new BackKeyListener(this));
		}
		return root;
	}

	/** Shows why an OTP request failed. */
	@Override
	public void onError(String message, String tag) {
		errorView.setText(message);
		errorView.setVisibility(View.VISIBLE);
	}

	public void submitOtp(String otp) {
		passwordView.setText(otp);
		login(emailOrPhone);
	}

	/** The outcome goes to the flow's WarningCallback. */
	void login(String id) {
		OtpRequestManager.getInstance().login(warningCallback, id, passwordView.getText().toString(), "login_api_tag");
	}

	/** Closes the login and the flow with it. */
	void close() {
		Activity host = getActivity();
		otpController.dismiss();
		if (host != null) {
			host.finish();
		}
	}

	/** Resend stays off for 30 s after each resend. */
	void onOtpResent() {
		resendOtpView.setEnabled(false);
		resendOtpView.setClickable(false);
		resendOtpView.setTextColor(Color.GRAY);
		resendOtpView.postDelayed(new EnableResendRunnable(this), 30000L);
	}

	Context hostContext() {
		return getContext();
	}

	Activity hostActivity() {
		return getActivity();
	}

	Resources hostResources() {
		return getResources();
	}
}

/*
 * Shows the login sheet, relays OTP actions to it, and separately looks up payment ID details
 * through the server client. showFragment must run first, because it creates the fragment that
 * dismiss and submitOtp act on and registers this handler as that fragment's OTP controller.
 */
package com.payumoney.core.requests;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.payumoney.core.Constants;
import com.payumoney.core.callbacks.OtpController;
import com.payumoney.core.callbacks.PaymentIdCallback;
import com.payumoney.core.callbacks.WarningCallback;
import com.payumoney.core.login.LoginFragment;

public final class FragmentPaymentHandler implements OtpController{

    /**
     * Set by showFragment and replaced on each call, so dismiss and submitOtp reach only the most
     * recently shown sheet.
     */
    LoginFragment fragment;

    private Context context;

    public FragmentPaymentHandler(Context context) {
        this.context = context;
    }

    public final void showFragment(WarningCallback callback, FragmentManager fragmentManager, int style, String merchantResponse) {


        // A missing manager is reported through the callback instead of being thrown, with
        // merchantResponse echoed back.
        if (fragmentManager == null) {
            callback.onError("fragment manager is null", merchantResponse);
            return;
        }

        fragment = LoginFragment.newInstance(style);

        fragment.setWarningCallback(callback);
        fragment.setOtpController(this);

        // merchantResponse also serves as the fragment's tag in the manager.
        fragment.show(fragmentManager, merchantResponse);
    }

    @Override
    public final void dismiss(){
        try {
            // The visibility check skips sheets that are not on screen, and any exception thrown
            // while dismissing is swallowed.
            if (fragment != null && fragment.isVisible()) {
                fragment.dismiss();
            }
        }catch(Exception ignored){}
    }

    @Override
    public final void submitOtp(String otp) {
        fragment.submitOtp(otp);
    }

    public final void fetchPaymentDetails(PaymentIdCallback callback, String paymentId, String merchantResponse) {
        // IDs that are blank after trimming, such as "  ", fail here without reaching the server.
        if (paymentId == null || paymentId.trim().equalsIgnoreCase("")) {
            callback.onError("Invalid Payment ID", merchantResponse);
        } else {
            Constants.getServerClient(context).fetchPaymentIdDetails(paymentId, callback, merchantResponse);
        }
    }
}

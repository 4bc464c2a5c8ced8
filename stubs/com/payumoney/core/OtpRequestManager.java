// Stand-in for the PayUmoney SDK's login and session manager: nobody is ever logged in; OTP, login, card and
// payment requests fail through the callback passed.
package com.payumoney.core;

import android.app.Activity;

import com.payumoney.core.callbacks.BaseCallback;
import com.payumoney.core.entity.CardPaymentRequest;
import com.payumoney.core.login.LoginFragment;
import com.payumoney.core.requests.CardBinRequest;
import com.payumoney.sdkui.ui.payment.CardEntryScreen;

public final class OtpRequestManager {
    private static final OtpRequestManager instance = new OtpRequestManager();
    private final PaymentParams paymentParams = new PaymentParams();

    public static OtpRequestManager getInstance() {
        return instance;
    }

    public boolean isUserLoggedIn() {
        return false;
    }

    public PaymentParams getPaymentParams() {
        return paymentParams;
    }

    public void requestOtp(LoginFragment fragment, String emailOrPhone, String tag) {
        fragment.onError(ServerClient.UNAVAILABLE, tag);
    }

    public void login(BaseCallback callback, String emailOrPhone, String password, String tag) {
        callback.onError(ServerClient.UNAVAILABLE, tag);
    }

    public void fetchCardBin(CardEntryScreen screen, String cardNumber, String tag) {
        new CardBinRequest(screen, screen.getContext(), cardNumber, tag);
    }

    public void logout() {
    }

    public static void makePayment(BaseCallback listener, CardPaymentRequest request, Activity activity, String tag) {
        listener.onError(ServerClient.UNAVAILABLE, tag);
    }
}

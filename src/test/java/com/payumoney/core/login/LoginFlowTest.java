/*
 * Drives the PayUmoney login screen under Robolectric. Setup shows the purchase dialog on a plain
 * activity, takes the intent it started for a result, builds PayUmoneyActivity from that intent
 * and looks up the fragment tagged "login". The tests cover email-or-phone validation when the
 * field loses focus, the OTP request failing with ServerClient.UNAVAILABLE, the network check on
 * submit, and a refused login ending the flow with a FAILED transaction. They also cover resend
 * being disabled and then enabled again.
 */
package com.payumoney.core.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.galnoto.astrologytools.clickastro.PaymentDialogs;
import com.payumoney.core.R;
import com.payumoney.core.ServerClient;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.activities.PayUmoneyActivity;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.payumoney.sdkui.ui.utils.ResultModel;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginFlowTest {
    private PayUmoneyActivity flow;
    private LoginFragment login;

    /** The app's purchase dialog starts the flow, which opens the login screen. */
    @Before
    public void startFlowFromPurchaseDialog() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new PaymentDialogs.PurchaseDialog(host, "scmelite.item.fh", "", "info", "499").show();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // The dialog must have launched the flow for a result with the flow manager's payment
        // request code.
        assertEquals(PayUmoneyFlowManager.REQUEST_CODE_PAYMENT, started.requestCode);
        flow = Robolectric.buildActivity(PayUmoneyActivity.class, started.intent).setup().get();
        // Runs the posted work on the main looper so the login fragment is attached. Without this,
        // findFragmentByTag could return null.
        shadowOf(Looper.getMainLooper()).idle();
        login = (LoginFragment) flow.getSupportFragmentManager().findFragmentByTag("login");
    }

    private void leaveEmail(String text) {
        login.emailView.setText(text);
        // Setting the text does not validate it; calling the focus listener with false acts as
        // leaving the field, which runs the check and sets emailOrPhone.
        login.emailView.getOnFocusChangeListener().onFocusChange(login.emailView, false);
    }

    @Test
    public void emailOrPhoneIsValidatedAndOtpFailureShown() {
        String invalid = flow.getString(R.string.email_phone_invalid);
        // Five digits is rejected and leaves emailOrPhone empty; "user@example" is rejected as
        // well.
        leaveEmail("98765");
        assertEquals(invalid, login.emailView.getError().toString());
        assertEquals("", login.emailOrPhone);
        leaveEmail("user@example");
        assertEquals(invalid, login.emailView.getError().toString());
        leaveEmail("+919876543210");
        // A +91 number is accepted and stored without that prefix.
        assertEquals("9876543210", login.emailOrPhone);
        leaveEmail("user@example.com");
        assertEquals("user@example.com", login.emailOrPhone);

        // Focusing the password field asks for an OTP. The server error appears in errorView, and
        // the listener is removed, so focusing again sends no second request.
        login.passwordView.getOnFocusChangeListener().onFocusChange(login.passwordView, true);
        assertEquals(ServerClient.UNAVAILABLE, login.errorView.getText().toString());
        assertNull(login.passwordView.getOnFocusChangeListener());
    }

    @Test
    public void submitNeedsNetworkAndDeclinedLoginEndsTheFlowUnpaid() {
        leaveEmail("user@example.com");
        login.passwordView.setText("secret");
        assertTrue(login.submitButton.isEnabled());
        ConnectivityManager connectivity = flow.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, submit only shows a toast and the flow stays open.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        login.submitButton.performClick();
        assertEquals(flow.getString(R.string.disconnected_from_internet), ShadowToast.getTextOfLatestToast());
        assertFalse(flow.isFinishing());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Online, the login is refused and the activity finishes with RESULT_OK. The FAILED
        // transaction and the ResultModel error carry the outcome, not the result code.
        login.submitButton.performClick();
        assertTrue(flow.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(flow).getResultCode());
        Intent result = shadowOf(flow).getResultIntent();
        TransactionResponse response = result.getParcelableExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE);
        assertEquals(TransactionResponse.TransactionStatus.FAILED, response.getTransactionStatus());
        assertEquals(ServerClient.UNAVAILABLE, ((ResultModel) result.getParcelableExtra("result")).getError());
    }

    @Test
    public void resendNeedsValidIdAndIsEnabledAgainLater() {
        // With no id entered, resend marks the email field and stays enabled.
        login.resendOtpView.performClick();
        assertEquals("Please fill the details", login.emailView.getError().toString());
        assertTrue(login.resendOtpView.isEnabled());

        // Sets the id directly, bypassing the field's validation.
        login.emailOrPhone = "9876543210";
        login.resendOtpView.performClick();
        assertFalse(login.resendOtpView.isEnabled());
        assertEquals(View.GONE, login.errorView.getVisibility());
        // Advances main-looper time by 30 s, which is enough for the resend to be enabled again in
        // primary_green.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(login.resendOtpView.isEnabled());
        assertEquals(flow.getResources().getColor(R.color.primary_green), login.resendOtpView.getCurrentTextColor());
    }
}

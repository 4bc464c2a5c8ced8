/*
 * Runs Robolectric tests on four payment screens, each added by show() to its own
 * FragmentActivity. They cover card-number grouping and field limits, quick-pay amount checks, and
 * removing the options screen just after the bank list is closed. They also cover the CVV screen's
 * pay button dropping fast clicks and checking CVV length. Going offline is simulated by clearing
 * the active network info, and server calls fail with ServerClient.UNAVAILABLE.
 */
package com.payumoney.sdkui.ui.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.payumoney.core.ServerClient;
import com.payumoney.core.entity.CardPaymentRequest;
import com.payumoney.sdkui.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentScreensTest {

    private static <T extends Fragment> T show(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist when show returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static int maxLength(EditText field) {
        // Assumes the length filter is the first filter on the field; any other filter there
        // causes a ClassCastException.
        return ((InputFilter.LengthFilter) field.getFilters()[0]).getMax();
    }

    private static void goOffline(Fragment fragment) {
        // A null active network makes the screens' connectivity check report offline.
        shadowOf(fragment.getActivity().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    @Test
    public void cardNumberIsGroupedByTypeAndInputValidated() {
        CardEntryScreen screen = show(new CardEntryScreen());
        screen.cardNumberField.setText("4111111111111111");
        assertEquals("4111 1111 1111 1111", screen.cardNumberField.getText().toString());
        assertEquals(23, maxLength(screen.cardNumberField));
        assertEquals(3, maxLength(screen.cvvField));
        // A server call made while the card number was typed fails, and its error appears as a
        // toast.
        assertEquals(ServerClient.UNAVAILABLE, ShadowToast.getTextOfLatestToast());
        screen.cardNumberField.setText("378282246310005");
        // A 15-digit number is grouped 4-6-5, with a 17-character limit (15 digits plus 2 spaces)
        // and a 4-digit CVV.
        assertEquals("3782 822463 10005", screen.cardNumberField.getText().toString());
        assertEquals(17, maxLength(screen.cardNumberField));
        assertEquals(4, maxLength(screen.cvvField));

        // Month 13 is rejected and month 12 is accepted.
        screen.expiryField.setText("13/30");
        assertEquals(View.VISIBLE, screen.expiryError.getVisibility());
        screen.expiryField.setText("12/30");
        assertEquals(View.INVISIBLE, screen.expiryError.getVisibility());
        screen.cardNumberField.setText("4111");
        // With only four digits entered, the card info view is hidden.
        assertEquals(View.GONE, screen.binInfoView.getVisibility());
        screen.cvvField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Pressing done on the CVV field with a short card number shows the number error. The next
        // edit hides it as INVISIBLE, which keeps its space in the layout.
        assertEquals(View.VISIBLE, screen.cardNumberError.getVisibility());
        screen.cardNumberField.setText("41111");
        assertEquals(View.INVISIBLE, screen.cardNumberError.getVisibility());
    }

    @Test
    public void quickPayChecksTheAmount() {
        QuickPayScreen screen = show(new QuickPayScreen());
        // Forced visible first, so the test can see blank input hide it.
        screen.amountError.setVisibility(View.VISIBLE);
        screen.amountField.setText("  ");
        assertEquals(View.INVISIBLE, screen.amountError.getVisibility());
        // A blank amount leaves the label disabled; " 0 " enables it.
        assertFalse(screen.amountLabel.isEnabled());
        screen.amountField.setText(" 0 ");
        assertTrue(screen.amountLabel.isEnabled());
        screen.amountField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // An amount of zero is rejected on done, and the pay button stays enabled.
        assertEquals(View.VISIBLE, screen.amountError.getVisibility());
        assertTrue(screen.payButton.isEnabled());

        screen.amountField.setText(" 250.50 ");
        screen.amountField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // A valid amount disables pay while the request runs. The request fails with a toast, and
        // pay is enabled again within 1 s of looper time.
        assertFalse(screen.payButton.isEnabled());
        assertEquals(ServerClient.UNAVAILABLE, ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.payButton.isEnabled());

        goOffline(screen);
        screen.amountField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Offline, done shows the disconnected toast instead of sending.
        assertEquals(screen.getString(R.string.disconnected_from_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingRightAfterClosingTheBankListIsSafe() {
        PaymentOptionsFragment screen = show(new PaymentOptionsFragment());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Idles first so the posted opening of the bank list has run.
        assertTrue(screen.secondExpandableLayout.isExpanded()); // with no saved cards the bank list opens
        screen.secondExpandableLayout.toggle();
        screen.getFragmentManager().beginTransaction().remove(screen).commitNow();
        // The refresh posted by the close runs after the screen has gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Passes if the posted refresh runs after removal without throwing.
        assertFalse(screen.isAdded());
    }

    @Test
    public void cvvPayClickDropsFastClicksAndChecksTheCvv() {
        CardCvvFragment fragment = show(new CardCvvFragment());
        List<String> declined = new ArrayList<>();
        fragment.paymentListener = (message, merchantResponse) -> declined.add(message);
        // AMEX needs a four-digit CVV, so "123" is rejected.
        fragment.cardPaymentRequest = new CardPaymentRequest("AMEX");
        ArrayList<View> found = new ArrayList<>();
        fragment.getView().findViewsWithText(found, "Pay now", View.FIND_VIEWS_WITH_TEXT);
        View pay = found.get(0);
        // Lets 2 s pass before the first click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        fragment.cvvField.setText("123");
        pay.performClick();
        assertEquals(fragment.getString(R.string.payu_invalid_cvv), fragment.errorView.getText().toString());
        fragment.cvvField.setText("1234");
        // This click comes with no time passed after the previous one and is dropped, so nothing
        // is declined yet.
        pay.performClick();
        assertTrue(declined.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pay.performClick();
        // After 1 s the same click goes through, and the server error reaches the payment
        // listener.
        assertEquals(List.of(ServerClient.UNAVAILABLE), declined);

        goOffline(fragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pay.performClick();
        // Offline, the error shows in errorView instead of reaching the listener.
        assertEquals(fragment.getString(R.string.no_internet_connection), fragment.errorView.getText().toString());
    }
}

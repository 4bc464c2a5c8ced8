package com.galnoto.astrologytools.clickastro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.payumoney.core.ViewIds;
import com.payumoney.sdkui.ui.activities.PayUmoneyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * Enters two people on the Compatibility tab and opens their report screen once its web page has
 * loaded. From there it checks the page contents, a purchase that ends unpaid with the retry
 * prompt, and the refusal of an empty email. Server answers arrive on background work and are
 * posted to the main looper, so idleUntil polls and idles that looper before each check.
 */
@RunWith(RobolectricTestRunner.class)
public class CompatibilityReportTest extends WithServer {

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of 25 ms, about 10 s in all, idling the main looper each round; on
        // timeout it just returns, and the assertions that follow fail.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void fill(View form, String... values) {
        // The ids are in the order of the values (name, date, time, place, latitude, longitude,
        // time zone); passing fewer than seven values throws.
        int[] ids = {R.id.bd_name, R.id.bd_date, R.id.bd_time, R.id.bd_place, R.id.bd_lat, R.id.bd_lon, R.id.bd_tz};
        for (int i = 0; i < ids.length; i++) ((EditText) form.findViewById(ids[i])).setText(values[i]);
    }

    /** Two people entered on the Compatibility tab; their report screen once the page has loaded. */
    private static TabviewCompatibilityResult report() throws InterruptedException {
        // Position 18 of the home grid is Matching, which opens the tab screen.
        TabviewActivity tabs = StarMatchTest.fromGrid(18, TabviewActivity.class);
        fill(tabs.findViewById(R.id.boy_form), "Ravi", "1990-05-14", "10:30", "Chennai", "13.05N", "080.16E", "05.30E");
        fill(tabs.findViewById(R.id.girl_form), "Meera", "1992-11-02", "06:15", "Delhi", "28.39N", "077.13E", "05.30E");
        tabs.findViewById(R.id.btn_compatibility).performClick();
        // The click only records the intent, and building the result activity from it runs the
        // report's setup.
        TabviewCompatibilityResult result = Robolectric.buildActivity(TabviewCompatibilityResult.class,
                shadowOf(tabs).getNextStartedActivity()).setup().get();
        // Ready once the web view has been handed HTML data.
        idleUntil(() -> shadowOf(result.webView).getLastLoadDataWithBaseURL() != null);
        return result;
    }

    /** Buy Now on the report; the buy dialog once the store stand-in has answered. */
    private static BuyCompatibilityDialog buyDialog(TabviewCompatibilityResult result) throws InterruptedException {
        result.buyNowButton.performClick();
        BuyCompatibilityDialog dialog = result.buyDialog;
        // The button reads "Connecting.." until the store has answered.
        idleUntil(() -> !"Connecting..".equals(dialog.buyCreditButton.getText().toString()));
        return dialog;
    }

    @Test
    public void reportForTwoPeople() throws Exception {
        String page = shadowOf(report().webView).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("<td>Ravi</td><td>Meera</td>"));
        assertTrue(page.contains("Chennai") && page.contains("Birth star"));
        assertFalse(HoroscopeView.reportId.isEmpty());
    }

    @Test
    public void buyingFullReportEndsUnpaid() throws Exception {
        TabviewCompatibilityResult result = report();
        // The SIM country is set before the dialog opens; according to the later comment, an
        // Indian SIM leads to the payment flow.
        shadowOf(result.getSystemService(TelephonyManager.class)).setSimCountryIso("in");
        BuyCompatibilityDialog dialog = buyDialog(result);
        assertEquals("Buy full report Rs. 149", dialog.buyCreditButton.getText().toString()); // the store answered
        assertFalse(dialog.hasPurchase); // the store holds no purchase
        dialog.emailField.setText("meera@example.com");
        dialog.buyCreditButton.performClick();
        // Indian SIM: the payment flow; its login is declined.
        Intent flow = shadowOf(result).getNextStartedActivityForResult().intent;
        Activity pay = Robolectric.buildActivity(PayUmoneyActivity.class, flow).setup().get();
        // Lets the payment activity post its login dialog, which is found by its "login" tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment login = (DialogFragment) ((PayUmoneyActivity) pay).getSupportFragmentManager().findFragmentByTag("login");
        ((EditText) login.getDialog().findViewById(ViewIds.password)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(pay.isFinishing());
        // The finished payment activity's result code and intent go back to the report screen,
        // which answers with the retry prompt.
        shadowOf(result).receiveResult(flow, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertEquals("Transaction was canceled, Do you want to retry?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void emptyEmailRefused() throws Exception {
        BuyCompatibilityDialog dialog = buyDialog(report());
        dialog.emailField.setText("");
        dialog.buyCreditButton.performClick();
        assertEquals("Please provide a valid email!", ShadowToast.getTextOfLatestToast());
        // The refused email leaves the dialog open.
        assertTrue(dialog.isShowing());
    }
}

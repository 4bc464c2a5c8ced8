/*
 * Each test sets an Indian SIM country first and opens its screen either from the home grid or
 * from the expiry message. It waits with await while the server's answers come back, then checks
 * the texts shown. The two buying tests close the payment activity without paying and expect the
 * retry prompt. closePayment does the shared step: it builds the payment activity from the
 * recorded intent, finishes it and returns its result to the host.
 */
package com.galnoto.astrologytools.clickastro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import av.ephemeris.BirthData;
import com.payumoney.sdkui.ui.activities.PayUmoneyActivity;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Free horoscope, Buy Report and the subscription screen against the server replacement (all unpaid). */
@RunWith(RobolectricTestRunner.class)
public class HoroscopePurchaseTest extends WithServer {

	@Before
	public void indianSim() {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("in");
	}

	/** Runs the main looper until cond holds (background requests post back to it). */
	private static void await(java.util.function.BooleanSupplier cond) throws InterruptedException {
		// Up to 200 rounds; idleFor moves the looper clock on by 100 ms, so delayed posts run too,
		// and each round sleeps 20 ms; it does not fail on timeout.
		for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}

	private static void titles(ViewGroup group, StringBuilder out) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			// Section title views are collected in depth-first order and not searched further;
			// every other group is searched recursively.
			if (child.getId() == R.id.txt_sec_id) out.append(((TextView) child).getText()).append('\n');
			else if (child instanceof ViewGroup) titles((ViewGroup) child, out);
		}
	}

	/** The user closes the payment screen the host opened; its result goes back to the host. */
	private static void closePayment(Activity host) {
		ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
		PayUmoneyActivity payment = Robolectric.buildActivity(PayUmoneyActivity.class, started.intent).setup().get();
		// Finishing straight away stands for the user leaving the payment without paying.
		payment.finish();
		shadowOf(host).receiveResult(started.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
	}

	private static String lastDialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void freeHoroscopeListsTheCurrentPersonsSections() throws Exception {
		// The free horoscope is built for currentProfile, so it is set before the screen opens.
		AppSettings.currentProfile = BirthData.parse("Asha\n1990-05-17 06:30\nChennai\n13.05N\n080.17E\n05.30E");
		// Position 0 of the home grid is Horoscope and position 23 is Buy Report.
		HoroscopeView view = StarMatchTest.fromGrid(0, HoroscopeView.class);
		LinearLayout list = view.findViewById(R.id.pred_buy_list);
		await(() -> list.getChildCount() > 0);
		StringBuilder text = new StringBuilder();
		titles(list, text);
		assertTrue(text.toString(), text.toString().startsWith("Birth details\nName: Asha\n") && text.indexOf("Place: Chennai\n") > 0);
		// The first section, the birth details, holds three child views in its value group.
		assertEquals(3, ((ViewGroup) list.getChildAt(0).findViewById(R.id.value)).getChildCount());
		assertTrue(HoroscopeView.reportId.length() > 0);
	}

	@Test
	public void buyReportRefusesABadEmailAndEndsUnpaid() throws Exception {
		HoroscopeView view = StarMatchTest.fromGrid(23, HoroscopeView.class);
		BuyHoroscopeDialog dialog = view.buyDialog;
		// The buy button gets its listener only once the store has answered, so that serves as the
		// ready signal.
		await(() -> dialog.buyCreditButton.hasOnClickListeners());
		assertTrue(dialog.buyCreditButton.getText().toString().contains(BuyHoroscopeDialog.fhPriceInr));
		// An email with no domain part is refused with a toast.
		dialog.emailField.setText("asha@");
		dialog.buyCreditButton.performClick();
		assertEquals("Please provide a valid email!", ShadowToast.getTextOfLatestToast());
		dialog.emailField.setText("asha@example.com");
		dialog.buyCreditButton.performClick();
		// A valid email closes the dialog and starts the payment activity for a result.
		assertTrue(!dialog.isShowing());
		closePayment(view);
		assertEquals("Transaction was canceled, Do you want to retry?", lastDialogMessage());
	}

	@Test
	public void subscriptionScreenListsFeaturesAndPricesAndEndsUnpaid() throws Exception {
		// A plain Activity is enough as the host for the expiry message.
		Activity home = Robolectric.setupActivity(Activity.class);
		DialogHelper.showExpiryMessage(home, ExpiryMessage.MODE_A_EXPIRED);
		// The negative button of the expired-mode message starts the subscription screen, which is
		// built below from the recorded intent.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		In_app_Purchase_Activity activity = Robolectric.buildActivity(In_app_Purchase_Activity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		// The premium button gets its listener only after the prices have arrived.
		await(() -> activity.premiumButton.hasOnClickListeners());
		assertEquals(2, activity.standardFeatureList.getAdapter().getCount());
		// Position 1 of the premium feature list reads "No ads".
		assertEquals("No ads", ((TextView) activity.premiumAdapter.getView(1, null, activity.premiumFeatureList)).getText());
		assertEquals("Standard subscription Rs. 99", activity.standardDetails.getText().toString());
		assertEquals("Premium subscription Rs. 499", activity.premiumDetails.getText().toString());
		activity.premiumButton.performClick();
		closePayment(activity);
		assertEquals("Transaction was canceled, Do you want to retry?", lastDialogMessage());
	}
}

package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.avision.components.BillingInventory;
import com.avision.components.BillingListener;
import com.avision.components.BillingWrapper;
import com.avision.components.ConsumeCallback;
import com.avision.components.InventoryCallback;
import com.avision.components.PurchaseRecord;

import org.json.JSONObject;

/**
 * Dialog for buying the full horoscope report (or the premium subscription that includes it).
 */
public final class BuyHoroscopeDialog extends Dialog {
	Button buyCreditButton;
	Button buyPremiumButton;
	Activity activity;
	private String sessionKey = "";
	BillingWrapper billing;
	BillingInventory inventory;
	boolean hasPurchase = false;
	/** The e-mail the report goes to; 4th part of the developer payload. */
	public static String email = "";
	String fhFormat = "";
	String premiumFormat = "";
	String fhPrice, fhPriceStripped, premiumPrice, premiumPriceStripped;
	EditText emailField;
	View progressBar;
	InventoryCallback inventoryListener = new FullHoroscopeInventoryListener(this);
	BillingListener billingListener = new EmptyBillingListener(this);
	ConsumeCallback purchaseUpdateListener = new PurchaseCheckListener(this);
	ConsumeCallback purchaseFinishedListener = new PurchaseResultListener(this);

	public static String fhPriceInr = "Unknown";
	public static String fhPriceUsd = "Unknown";
	public static String premiumPriceInr = "Unknown";
	public static String premiumPriceUsd = "Unknown";

	static void requestReport(BuyHoroscopeDialog dialog, String emailAddress, String reportId) {
		String url = SCMainActivity.getBaseUrl() + SCMainActivity.getReportPage() + "?rt=" + AppSettings.encodeRequestType("UPD-EMAIL")
				+ "&em=" + emailAddress + "&id=" + reportId;
		new ReportFetchTask(dialog, url).execute(new Void[0]);
	}

	public BuyHoroscopeDialog(Activity context) {
		super(context);
		activity = context;
	}
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dlg_earn_credit);
		((TextView) findViewById(R.id.dlg_title)).setText("Buy Full Horoscope");
		((TextView) findViewById(R.id.detailed_caption)).setText("The full horoscope report is sent to your e-mail id in PDF format.");
		buyCreditButton = (Button) findViewById(R.id.btn_buy_credit);
		buyCreditButton.setText("Connecting..");
		buyPremiumButton = (Button) findViewById(R.id.btn_buy_premium);
		buyPremiumButton.setText("Connecting..");
		emailField = (EditText) findViewById(R.id.txt_email_id);
		if (OnlineProtection.email != null)
			emailField.setText(OnlineProtection.email);
		progressBar = findViewById(R.id.progress_bar);
	}
	@Override
	public final void show() {
		super.show();
		try {
			billing = new BillingWrapper(activity, OnlineProtection.getBillingKey());
			billing.setLogTag("AV-IAB");
			billing.startSetup(new FullHoroscopeSetupListener(this));
		} catch (Exception e) {
			showError("Something went wrong!" + e.getMessage());
			dismiss();
		}
	}
	public final void setSessionKey(String key) {
		this.sessionKey = key;
	}
	/** Button captions and prices from the server (GP-BTN-TEXTS). */
	final boolean loadButtonTexts() {
		String url = SCMainActivity.getBaseUrl() + SCMainActivity.getRequestPath() + "rt=" + AppSettings.encodeRequestType("GP-BTN-TEXTS")
				+ "&device_id=" + OnlineProtection.deviceId;
		try {
			JSONObject json = new JSONObject(HttpHelper.request(url, activity));
			fhFormat = json.getString("buy_horoscoperep");
			premiumFormat = json.getJSONObject("buy_premium_sub").getString("title");
			fhPriceInr = json.getString("buy_horoscope_inr");
			fhPriceUsd = json.getString("buy_horoscope_usd");
			premiumPriceInr = json.getString("buy_premium_sub_inr");
			premiumPriceUsd = json.getString("buy_premium_sub_usd");
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	final void showError(String msg) {
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.setTitle(activity.getResources().getText(R.string.app_title));
		dialog.setMessage(msg);
		dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new EmptyDialogClickListener(this));
		dialog.show();
	}
	/** True when the purchase's payload carries this device's id. */
	final boolean matchesUser(PurchaseRecord purchase) {
		return purchase.getPayload().split("-")[1].equals(OnlineProtection.deviceId);
	}
	public static boolean validateEmail(String emailStr) {
		email = emailStr;
		return BuyCompatibilityDialog.validateEmail(emailStr);
	}
}

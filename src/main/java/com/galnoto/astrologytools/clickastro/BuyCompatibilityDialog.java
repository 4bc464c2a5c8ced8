/*
 * Drives the purchase of the compatibility report through in-app billing. show() creates a
 * BillingWrapper and starts setup. BillingSetupListener then loads the labels and prices from the
 * server and queries the inventory. FullMatchInventoryListener fills in the buy button and
 * consumes a matching owned purchase, and FullMatchPurchaseListener reports the consumed purchase
 * to the server. These helpers read and write the dialog's package-private fields, while the
 * prices and the entered email sit in static fields shared by every instance.
 */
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

import com.avision.components.BillingListener;
import com.avision.components.BillingWrapper;
import com.avision.components.ConsumeCallback;
import com.avision.components.InventoryCallback;
import com.avision.components.PurchaseRecord;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Dialog for buying the compatibility report.
 */
public final class BuyCompatibilityDialog extends Dialog {
	/**
	 * Package-private because FullMatchInventoryListener sets its label and click handler.
	 */
	Button buyCreditButton;
	private Button buyPremiumButton;
	Activity activity;
	/**
	 * Empty until a buy click sets it. matchesUser puts it before the first dash, so the compared
	 * part stays at index 1 even when it is empty.
	 */
	private String sessionKey = "";
	BillingWrapper billing;
	boolean billingReady = false;
	/**
	 * Set by FullMatchInventoryListener to whether an owned fullmatch purchase passed matchesUser.
	 */
	boolean hasPurchase = false;
	/**
	 * Static, so it is shared by all dialogs and overwritten by every validateEmail call, whether
	 * the input is valid or not.
	 */
	public static String email = "";
	/**
	 * Format string for the buy button label, filled by loadButtonTexts from the buy_poruthamrep
	 * key.
	 */
	String poruthamReportText = "";
	InventoryCallback inventoryListener = new FullMatchInventoryListener(this);
	BillingListener billingListener = new NoOpBillingListener(this);
	ConsumeCallback purchaseUpdateListener = new EmptyPurchaseListener (this);
	ConsumeCallback purchaseFinishedListener = new FullMatchPurchaseListener(this);

	/**
	 * Builds the getPoruthamReport.php URL with the email and report id and runs it on a
	 * ReportRequestTask. The caller never receives the reply.
	 */
	static void requestReport(BuyCompatibilityDialog dialog, String emailAddress, String reportId) {
		String url = SCMainActivity.getBaseUrl() + "getPoruthamReport.php?rt=" + AppSettings.encodeRequestType("UPD-EMAIL") + "&em=" + emailAddress + "&id=" + reportId;
		new ReportRequestTask(dialog, url).execute(new Void[0]);
	}

	public BuyCompatibilityDialog(Activity context) {
		super(context);
		activity = context;
	}
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(true);
		setContentView(R.layout.dlg_earn_credit);
		TextView dlgTitle =(TextView)findViewById(R.id.dlg_title);
		dlgTitle.setText("Buy Compatibility Report");

		buyCreditButton =(Button)findViewById(R.id.btn_buy_credit);
		// Placeholder until FullMatchInventoryListener writes the priced label.
		buyCreditButton.setText("Connecting..");
		buyPremiumButton =(Button)findViewById(R.id.btn_buy_premium);
		// Only one product is sold here, so the second button is hidden.
		buyPremiumButton.setVisibility(View.GONE);

		TextView detailedCaption = (TextView)findViewById(R.id.detailed_caption);
		detailedCaption.setText("");
		// Prefills the email field when OnlineProtection.email holds a non-empty value, such as
		// one saved by an earlier buy click.
		String savedEmail = OnlineProtection.email;
		emailField=(EditText)findViewById(R.id.txt_email_id);
		if(savedEmail != null && !savedEmail.equals(""))
			emailField.setText(savedEmail);
		progressBar= findViewById(R.id.progress_bar);
	}
	View progressBar;
	@Override
	public final void show() {
		// super.show() runs first so that onCreate has found the views before any billing callback
		// touches the buttons.
		super.show();
		try {
			// A new BillingWrapper is made on every show, and setup reports back through
			// BillingSetupListener.
			billing = new BillingWrapper(activity, OnlineProtection.getBillingKey());
			billing.setLogTag("AV-IAB");
			billing.startSetup(new BillingSetupListener(this));
		} catch(Exception e) {
			showError("Something went wrong!" + e.getMessage());
			dismiss();
		}
	}
	public final void setSessionKey(String key) {
		this.sessionKey = key;
	}

	/**
	 * Stay "Unknown" until loadButtonTexts reads them. Being static, they are shared by all
	 * dialogs.
	 */
	public static String poruthamPriceInr ="Unknown";
	public static String premiumPriceInr ="Unknown";
	public static String poruthamPriceUsd ="Unknown";
	public static String premiumPriceUsd ="Unknown";
	/**
	 * Makes a blocking HttpHelper call and parses the reply as JSON. Returns true only when all
	 * five keys are read. Any exception leaves the result false, but fields read before the
	 * failing key keep their new values.
	 */
	final boolean loadButtonTexts() {
		String url = SCMainActivity.getBaseUrl() + SCMainActivity.getRequestPath() + "rt=" + AppSettings.encodeRequestType("GP-BTN-TEXTS") + "&device_id=" + OnlineProtection.deviceId;
		String response = HttpHelper.request(url, activity);
		boolean loaded=false;
		try {
			JSONObject jsonObj = new JSONObject(response);
			poruthamReportText = jsonObj.getString("buy_poruthamrep");
			poruthamPriceInr = jsonObj.getString("buy_porutham_inr");
			poruthamPriceUsd = jsonObj.getString("buy_porutham_usd");
			premiumPriceInr = jsonObj.getString("buy_premium_sub_inr");
			premiumPriceUsd = jsonObj.getString("buy_premium_sub_usd");

			loaded=true;
		} catch(Exception e) {}
		return loaded;
	}
	/**
	 * Shows a separate alert on the owning activity. Its OK button runs
	 * CompatibilityDialogOkClick, which adds no work of its own.
	 */
	final void showError(String msg) {
		AlertDialog ad = new AlertDialog.Builder(this.activity).create();
		ad.setTitle(this.activity.getResources().getText(R.string.app_title));
		ad.setMessage(msg);
		ad.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new CompatibilityDialogOkClick(this));
		ad.show();
	}
	// Compares the encoded device id part of the local key with the one in the purchase payload.
	final boolean matchesUser(PurchaseRecord purchase) {
		String key=purchase.getPayload();
		String local=new StringBuilder().append(sessionKey).toString()+"-"+AppSettings.encodeRequestType(OnlineProtection.deviceId)+"-"+HoroscopeView.reportId;
		local = local + "-" +email;
		// Takes the encoded device id as the second dash-separated part. For example, sessionKey
		// "scme_fm" with encoded id "abc" gives "scme_fm-abc-..." and index 1 is "abc"; an empty
		// key gives "-abc-...", and index 1 is still "abc". A payload with no dash throws
		// ArrayIndexOutOfBoundsException.
		String orderId=local.split("-")[1];
		if(orderId.equals(key.split("-")[1]))
			return true;
		else
			return false;
	}
	@Override
	public final void onBackPressed() {
		dismiss();
	}
	/**
	 * The input is stored in the static email before it is checked. Text that is blank after
	 * trimming returns false without running the regex.
	 */
	public static boolean validateEmail(String emailStr) {
		email= emailStr;
		if (emailStr.trim().equals("")) {
			return false;
		}

		Pattern emailPattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
		Matcher emailMatcher = emailPattern.matcher(emailStr);
		return emailMatcher.matches();
	}
	/**
	 * Read by BuyFullMatchClick for validation and for the report request.
	 */
	EditText emailField;
}

/*
 * Shows the standard and premium subscription offers and carries a completed payment through to
 * registration with the server. onCreate builds two feature lists with their adapters, shows a
 * progress dialog and starts billing setup with a listener that holds this activity.
 * loadPurchaseOptions fills the lists and the shared static prices from one server response.
 * startPayment opens the purchase dialog, and its result comes back through onActivityResult. That
 * method saves the purchase in the "payHistory" preference and reports it to the server according
 * to its product id. showDialog is the common prompt that the static helpers expose to listener
 * classes.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.avision.components.BillingInventory;
import com.avision.components.BillingResultListener;
import com.avision.components.ConsumeCallback;
import com.avision.components.FeatureItem;
import com.avision.components.BillingWrapper;
import com.avision.components.InventoryCallback;
import com.avision.components.ListViewUtils;
import com.avision.components.PurchaseRecord;
import com.avision.components.ToastUtils;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.payumoney.sdkui.ui.utils.ResultModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.galnoto.astrologytools.clickastro.PaymentDialogs.PurchaseDialog;

public class In_app_Purchase_Activity extends AvActivity {
	ListView standardFeatureList;
	ListView premiumFeatureList;
	FeatureListAdapter standardAdapter;
	PremiumListAdapter premiumAdapter;
	String email, productInfo, orderId, purchaseToken; 
	String selectedPrice;
	private SharedPreferences prefs;
    /**
     * Stays empty until setSessionToken is called; matchesUser puts it in front of the device id.
     */
    private String sessionToken="";
    Button standardButton, premiumButton;
	TextView standardDetails, premiumDetails;
	ProgressDialog progressDialog;
	AvActivity hostActivity;
	/**
	 * Raw lists of FeatureItem objects that back the two adapters; loadPurchaseOptions only
	 * appends to them.
	 */
	List standardFeatures, premiumFeatures;
	BillingWrapper billing;
	BillingInventory inventory;
	String selectedSku;
	String subscribePrice, subscribePriceStripped, premiumPrice, premiumPriceStripped;
	boolean paymentStarted = false;
	/**
	 * Holds "Unknown" until loadPurchaseOptions reads a complete response; static so that other
	 * screens can read it.
	 */
	public static String standardPriceInr = "Unknown";
	public static String standardPriceUsd = "Unknown";
	/**
	 * When true, startPayment shows a toast instead of opening the purchase dialog.
	 */
	boolean hasPurchase=false;
	String standardTitle = "";
	String premiumTitle = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.in_app_purchase_activity);
		standardFeatureList = (ListView) findViewById(R.id.listView);
		standardFeatures = new ArrayList();
		standardAdapter = new FeatureListAdapter(this, getApplicationContext(), standardFeatures);
		standardFeatureList.setAdapter(standardAdapter);
		premiumFeatureList = (ListView) findViewById(R.id.listView_premium);
		premiumFeatures = new ArrayList();
		premiumAdapter = new PremiumListAdapter(this, getApplicationContext(), premiumFeatures);
		premiumFeatureList.setAdapter(premiumAdapter);
		
		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setupToolbar(toolbar);

		standardButton = (Button) findViewById(R.id.btn_buy_credit);
		standardButton.setText("Connecting..");
		premiumButton = (Button) findViewById(R.id.btn_buy_premium);
		premiumButton.setText("Connecting..");
		standardDetails = (TextView) findViewById(R.id.details_pre);
		premiumDetails = (TextView) findViewById(R.id.details_sub);
		
		// The dialog can be cancelled with Back but not by touching outside it; showDialog
		// dismisses it before any prompt appears.
		progressDialog = ProgressDialog.show(this, null, "Please wait...", false, true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		hostActivity = this;
		// If building the wrapper or starting setup throws, the user gets a retry prompt and the
		// activity finishes.
		try {
			billing = new BillingWrapper(hostActivity, 
					OnlineProtection.getBillingKey());
			
			billing.setLogTag("AV-IAB"); // TAG
			billing.startSetup(new InAppBillingSetupListener(this)); // Setup listener
		} catch (Exception e) {
			showDialog("Something went wrong! Unable to initiate payment. Do you want to retry?\n", true);
			finish();
		}
		// The session and prefs are set up only when registration is not needed or the device is
		// registered; otherwise prefs stays null.
		if(!OnlineProtection.requiresRegistration || OnlineProtection.isRegistered()) 
		{
            AvActivity.initSession();
            prefs = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
		}
	}

	/**
	 * Returns true only when every key below parses. Any exception, such as a missing key or a
	 * response that is not JSON, returns false. Entries added before the failing key stay in the
	 * lists. Each successful call appends the features again without clearing the lists.
	 */
	final boolean loadPurchaseOptions() {
		boolean isLoaded = false;
		String result = HttpHelper.request(SCMainActivity.getBaseUrl() + SCMainActivity.getRequestPath()
				+ "rt=" + AppSettings.encodeRequestType("GP-BTN-CAPTS") + "&device_id=" + OnlineProtection.deviceId, hostActivity);
		JSONObject resultJSON;
		JSONArray jsonArray;
		try {
			resultJSON = new JSONObject(result); 
			JSONObject standard = resultJSON.getJSONObject("buy_standard_sub");
			standardTitle = standard.getString("title");
			jsonArray = standard.getJSONArray("features");
			for (int i = 0; i < jsonArray.length(); i++) {
				FeatureItem featureComponent = new FeatureItem();
				featureComponent.setStandardFeature(jsonArray.getString(i));
				standardFeatures.add(featureComponent);//add every detail to the listview
			}
			standardAdapter.notifyDataSetChanged();//to update the listview every time
			// Sets the list height to fit the new rows after the adapter has been notified.
			ListViewUtils.updateHeight(standardFeatureList);

			JSONObject premium = resultJSON.getJSONObject("buy_premium_sub");
			premiumTitle = premium.getString("title");
			jsonArray = premium.getJSONArray("features");
			for (int i = 0; i < jsonArray.length(); i++) {
				FeatureItem featureComponent = new FeatureItem();
				featureComponent.setPremiumFeature(jsonArray.getString(i));
				premiumFeatures.add(featureComponent);
				Log.e("array>>>>",jsonArray.getString(i)+" >>");
			}
			premiumAdapter.notifyDataSetChanged();
			ListViewUtils.updateHeight(premiumFeatureList);

			// The prices go into static fields of this class and of BuyHoroscopeDialog, so the
			// horoscope dialog can read them without another request.
			standardPriceInr = resultJSON.getString("buy_standard_sub_inr");
			standardPriceUsd = resultJSON.getString("buy_standard_sub_usd");
			BuyHoroscopeDialog.fhPriceInr = resultJSON.getString("buy_horoscope_inr");
			BuyHoroscopeDialog.fhPriceUsd = resultJSON.getString("buy_horoscope_usd");
			BuyHoroscopeDialog.premiumPriceInr = resultJSON.getString("buy_premium_sub_inr");
			BuyHoroscopeDialog.premiumPriceUsd = resultJSON.getString("buy_premium_sub_usd");
			isLoaded = true;
		} catch (Exception e) {
			isLoaded = false;
		}
		return isLoaded;
	}

	/**
	 * Dismisses the progress dialog first so the alert is not hidden behind it. With showRetry the
	 * alert has "Retry" and "No" buttons; without it there is a single "OK". Cancelling the alert
	 * goes to DialogCancelListener.
	 */
	private void showDialog(String message, boolean showRetry) {
		String negative = "OK";
		if(showRetry)
			negative = "No";
			
		if(progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		AlertDialog alertDialog = new AlertDialog.Builder(
				hostActivity).create();
		alertDialog.setTitle(hostActivity.getResources().getText(R.string.app_title));
		alertDialog.setMessage(message);
		alertDialog.setOnCancelListener(new DialogCancelListener(this));
		if(showRetry)
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Retry", new PaymentRetryClick(this));
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, negative, new ResetButtonsClick(this));
		alertDialog.show();
	}

	/**
	 * Static wrappers so that listener classes holding this activity can show the same prompt.
	 */
	static void showRetryPrompt(In_app_Purchase_Activity activity, String message) {
		activity.showDialog(message, true);
	}

	static void showError(In_app_Purchase_Activity activity, String message) {
		activity.showDialog(message, false);
	}

	/*
	 * Checks if the developer payload carries the same device id 
	 * as this device.
	 */
	final boolean matchesUser(PurchaseRecord info) {
	    String token = info.getPayload();
	    // Only the second dash-separated part is compared, which is the device id. The session and
	    // time parts are ignored. For example, payload "x-DEV7-99" matches the current token
	    // "tok-DEV7-123". If the session token or the payload has an extra dash before the id, a
	    // different part is compared. A payload with no dash throws an index error.
	    String currentToken = sessionToken+"-"+OnlineProtection.deviceId+"-"+System.currentTimeMillis();
	    String[] tokenParts = token.split("-");
	    String[] currentTokenParts = currentToken.split("-");
	    if(currentTokenParts[1].equals(tokenParts[1]))
	        return true;
	    return false;
	}

	public final void setSessionToken(String newToken) {
		sessionToken = newToken;
	}

	// Opens the payment dialog for SIMs from India unless already subscribed
	void startPayment() {
		if (!hasPurchase) {
			try {
				// The progress dialog is shown before the country check. When the SIM country is
				// not "in", no other dialog follows it.
				progressDialog.show();
				if (((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso().equalsIgnoreCase("in")) {
					new PurchaseDialog(this, selectedSku, "", AppSettings.getPaymentInfo(), selectedPrice).show();
				}
			} catch (Exception e) {
				// Any exception from the telephony lookup or from the dialog is reported to the
				// user as a toast.
				ToastUtils.show(this, e.getMessage());
			}
		} else {
			ToastUtils.show(this, "You have already subscribed");
		}
	}
	
	/**
	 * Each listener is created with this activity when the activity object is constructed.
	 */
	InventoryCallback inventoryListener = new SubscribeInventoryListener(this);
    ConsumeCallback purchaseFinishedListener = new SubscriptionConsumeListener(this);
    BillingResultListener cancelListener = new CancelListener(this);
    BillingResultListener errorListener = new ErrorListener(this);
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


         // Only a PayUmoney payment request that returned RESULT_OK with data is examined. Every
         // other result reaches the cancel prompt at the end.
         if (requestCode == PayUmoneyFlowManager.REQUEST_CODE_PAYMENT && resultCode == Activity.RESULT_OK && data != null) {

             TransactionResponse transactionResponse = data.getParcelableExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE);

             ResultModel resultModel = data.getParcelableExtra("result");
             // A response with payu data but a status other than SUCCESSFUL gets the retry prompt
             // and returns.
             if (transactionResponse != null && transactionResponse.getPayuResponse() != null) {
                 if (transactionResponse.getTransactionStatus().equals(TransactionResponse.TransactionStatus.SUCCESSFUL)) {
                     String response = transactionResponse.getPayuResponse();
                     String info = "";
                     String txnId="";
                     String email="";
                     // If this parsing fails, info, email and txnId stay empty. The purchase is
                     // then still saved, but info matches neither product id, so only the
                     // thank-you dialog is shown.
                     try {
                         JSONObject respo = new JSONObject(response);
                         info = respo.getJSONObject("result").getString("productinfo");
                         email = respo.getJSONObject("result").getString("email");
                         txnId = respo.getJSONObject("result").getString("txnid");

                     } catch (JSONException e) {
                         e.printStackTrace();
                     }

                     try {
                         // The report id comes from the static field in HoroscopeView and is
                         // wrapped by buildPayload.
                         String developerPayload = HoroscopeView.reportId;
                         developerPayload = buildPayload(developerPayload);
                         JSONObject originalPurchase = new JSONObject();
                         originalPurchase.put("developerPayload", developerPayload);
                         originalPurchase.put("purchaseTime", AppSettings.getPurchaseTime());
                         originalPurchase.put("productInfo", info);
                         originalPurchase.put("email", email);
                         originalPurchase.put("transactionId", txnId);
                         String purchaseData = originalPurchase.toString();
                         final String dataToStore = purchaseData;
                         SharedPreferences sharedPreferences = hostActivity.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
                         SharedPreferences.Editor editor = sharedPreferences.edit();
                         // payHistory is a JSON array of purchase JSON strings, starting as "[]".
                         // Each successful payment appends one entry, and apply writes it
                         // asynchronously.
                         JSONArray payHistoryArray = new JSONArray(sharedPreferences.getString("payHistory", "[]"));
                         payHistoryArray.put(dataToStore);
                         editor.putString("payHistory", payHistoryArray.toString());
                         editor.apply();


                         if (info.equals("scmelite.item.subscribe")) {

                             AvActivity.logEvent("GP_Subscription_Standard_Success", hostActivity);
                             In_app_Purchase_Activity activity = (In_app_Purchase_Activity) hostActivity;
                             // If encoding fails, data1 stays empty and the request goes out with
                             // an empty purchaseData.
                             String data1="";
                             try {
                                  data1 = URLEncoder.encode(response, "utf-8");
                             } catch (UnsupportedEncodingException e) {
                                 e.printStackTrace();
                             }
                             final String result1 = HttpHelper.request(SCMainActivity.getBaseUrl() + SCMainActivity.getRequestPath()
                                     + "rt=" + AppSettings.encodeRequestType("SUBSCRIBE") + "&device_id=" + OnlineProtection.deviceId+"&purchaseData="+data1, activity);
                             final String SUCCESS = "SUCCESS";
                             // Any response containing "SUCCESS" counts as success. The flag and
                             // the time then go to a preference file named after the package,
                             // separate from "AppSettings".
                             if(result1.contains(SUCCESS))
                             {

                                 AlertDialog notifyDialog = new AlertDialog.Builder(activity).create();
                                 notifyDialog.setTitle("Standard Subscription");
                                 notifyDialog.setMessage("Thanks for the payment.\nPlease restart the app for activating standard subscription.");
                                 notifyDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new PurchaseDialogFinishClick(activity));
                                 notifyDialog.show();
                                 SharedPreferences sharedPref = activity.getSharedPreferences("com.galnoto.astrologytools.clickastro", Context.MODE_PRIVATE);
                                 SharedPreferences.Editor editor1 = sharedPref.edit();
                                 editor1.putString("subscriptionAlert", "scme_sub");
                                 editor1.putString("subscriptionDate", (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)).format(OnlineProtection.currentTime.getTime()));
                                 editor1.commit();

                             }
                             else
                             {
                                 ToastUtils.show(activity,"Unable to reach the server. Check your internet.");
                                 activity.finish();
                             }
                         } else if (info.equals("scmelite.item.premium4")) {
                             AvActivity.logEvent("GP_Subscription_Premium_Success", hostActivity);
                             handleSubscriptionResult(response, true, hostActivity);

                         }
                         // Reached for both product ids and for any other product info, after the
                         // purchase has been saved.
                         showDialog("Thank you for subscribing!", false);
                     } catch (Exception e) {
						 showDialog("Error while saving purchased item", false);
                     }
                     return;
                 }

				 showDialog("Transaction was canceled, Do you want to retry?", true);
				 AvActivity.logEvent("GP_Subscription_Failed_Unknown", hostActivity);
				 return;
             }
             // There is no usable transaction response here. A missing result model or a missing
             // error gives "Invalid SKU"; a present error falls through to the cancel prompt.
             if (resultModel == null || resultModel.getError() == null) {
				 showDialog("Invalid SKU", false);
				 return;
             }
         }

		 showDialog("Transaction was canceled, Do you want to retry?", true);
		 AvActivity.logEvent("GP_Subscription_Failed_Unknown", hostActivity);
    }
    /**
     * Builds a JSON-shaped string by concatenation. Its inner developerPayload joins "scme_fh",
     * the device id, the report id and the email with dashes, so the device id is the second
     * dash-separated part. The values are inserted without escaping. If date formatting throws,
     * the time stays "Unknown".
     */
    private String buildPayload(String reportId) {
        String developerPayload;
        String pattern = "E dd MMM yyyy HH:mm:ss";
        String purchaseDate = "Unknown";
        try {
            GregorianCalendar cal = new GregorianCalendar();
            Date curDate = cal.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
            purchaseDate = sdf.format(curDate);
        } catch (Exception e) {
        }
        developerPayload = "{\"packageName\":\""+getPackageName()+"\",\"orderId\":\"scme.premium.free.horosocpe\",\"productId\":\"scme.premium.free.horosocpe\",\"developerPayload\":\"scme_fh-"+OnlineProtection.deviceId+"-"+reportId+"-"+BuyHoroscopeDialog.email+"\",\"purchaseTime\":\""+purchaseDate+"\",\"purchaseState\":0,\"purchaseToken\":\"0\"}";
        return developerPayload;
    }
    @Override
    public void onBackPressed() {
        finish();
    }
    /**
     * Static, so other activities can report a premium purchase. The URL-encoded result is sent as
     * a PREM-SUBSCRIBE request. The dialog and the "scme_prem" flag need both a "SUCCESS" response
     * and showStatus. A successful request with showStatus false still shows the failure toast.
     */
    public static void handleSubscriptionResult(String result1, boolean showStatus, Activity activity) {
    	String data ="";
		try {
			data = URLEncoder.encode(result1, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
    	String result = HttpHelper.request(SCMainActivity.getBaseUrl() + SCMainActivity.getRequestPath()
    			+ "rt=" + AppSettings.encodeRequestType("PREM-SUBSCRIBE") + "&device_id=" + OnlineProtection.deviceId+"&purchaseData="+data, activity);
    	final String SUCCESS = "SUCCESS";
    	if(result.contains(SUCCESS) && showStatus)
    	{
            AlertDialog notifyDialog = new AlertDialog.Builder(activity).create();
            notifyDialog.setTitle("Premium Subscription");
            notifyDialog.setMessage("Thanks for the payment.\nPlease restart the app for activating premium subscription.");
            notifyDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new FinishActivityClick(activity));
            notifyDialog.show();
    		SharedPreferences sharedPref = activity.getSharedPreferences("com.galnoto.astrologytools.clickastro", Context.MODE_PRIVATE);
    		SharedPreferences.Editor editor = sharedPref.edit();
    		editor.putString("subscriptionAlert", "scme_prem");
    		editor.putString("subscriptionDate", (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)).format(OnlineProtection.currentTime.getTime()));
    		editor.commit();
    	}
    	else
    	{
    		ToastUtils.show(activity,"Subscription failed.Please try again.");
    	}
    }
    
    /**
     * Returns true only when the response contains "TRUE"; the check is case-sensitive. A response
     * with neither "TRUE" nor "FALSE" is treated as no network: it shows a toast and returns
     * false.
     */
    public static boolean hasPremiumSubscription(Context activity) {
    	boolean subscribed = false;
    	String result = HttpHelper.request(SCMainActivity.getBaseUrl()
    			+ SCMainActivity.getRequestPath() + "rt=" + AppSettings.encodeRequestType("CHECK-PREM-HORO-EXISTS")+"&device_id=" + OnlineProtection.deviceId, activity);
    	if(result.contains("TRUE") || result.contains("FALSE"))
    	{
    		subscribed = result.contains("TRUE");
    	}
    	else
    	{
    		ToastUtils.show(activity, "No Network Connection. Unable to reach server");
    	}
    	return subscribed;
    }
}

/*
 * Shows a compatibility result loaded by CompatibilityLoadTask behind a progress dialog, and sells
 * the full match report. The buy button opens a BuyCompatibilityDialog through the static purchase
 * starters. The payment outcome returns in onActivityResult: a successful transaction is parsed,
 * appended to the payHistory preference, and, for the full-match product, sent to the server to
 * generate the report. The purchased flag, once set, blocks further purchase attempts from this
 * activity. Every failed or cancelled path goes through showErrorDialog, which can offer a retry.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.Button;

import com.avision.components.ToastUtils;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.payumoney.sdkui.ui.utils.ResultModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class TabviewCompatibilityResult extends AppCompatActivity {

    WebView webView;
    String input;
    Button buyNowButton;
    Button sampleButton;

    ProgressDialog progressDialog;
    BuyCompatibilityDialog buyDialog;

    String pendingPayload = null;
    /**
     * Set to true once a full-match payment succeeds; after that, both purchase starters only show
     * a toast.
     */
    boolean purchased = false;
    boolean retryEnabled = true;

    SharedPreferences preferences;
    /**
     * Static, so it is shared across instances; it is set to true whenever a purchase attempt
     * passes the purchased check.
     */
    public static boolean purchaseInProgress = false;

    /**
     * Opens the buy dialog only when nothing has been purchased here and a network is available.
     * The dismiss and cancel listeners are attached after show(), and any exception along the way
     * becomes a toast of its message.
     */
    static void startPurchaseFromResult(TabviewCompatibilityResult activity) {
        if (!activity.purchased) {
            purchaseInProgress = true;
            try {
                if (AppSettings.isNetworkAvailable(activity)) {
                    activity.buyDialog.setSessionKey("scme_fm");
                    activity.buyDialog.show();
                    activity.buyDialog.setOnDismissListener(new PurchaseDismissListener(activity));
                    activity.buyDialog.setOnCancelListener(new PurchaseCancelListener(activity));
                } else {
                    ToastUtils.show(activity, "Network Connection Failed");
                }
            } catch (Exception e) {
                ToastUtils.show(activity, e.getMessage());
            }
        } else {
            ToastUtils.show(activity, "You have already purchased this report");
        }
    }

    /**
     * Takes the same steps as startPurchaseFromResult, with the same checks, session key and
     * listeners.
     */
    static void startPurchase(TabviewCompatibilityResult activity) {
        if (!activity.purchased) {
            purchaseInProgress = true;
            try {
                if (AppSettings.isNetworkAvailable(activity)) {
                    activity.buyDialog.setSessionKey("scme_fm");
                    activity.buyDialog.show();
                    activity.buyDialog.setOnDismissListener(new PurchaseDismissListener(activity));
                    activity.buyDialog.setOnCancelListener(new PurchaseCancelListener(activity));
                } else {
                    ToastUtils.show(activity, "Network Connection Failed");
                }
            } catch (Exception e) {
                ToastUtils.show(activity, e.getMessage());
            }
        } else {
            ToastUtils.show(activity, "You have already purchased this report");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tabview_compatibility_result);

        webView = (WebView) findViewById(R.id.web_view);
        buyNowButton = (Button) findViewById(R.id.buynow);
        sampleButton = (Button) findViewById(R.id.view_sample);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            input = extras.getString("input");
        }
        // The dialog is created before the button listeners, which reach it through this activity.
        // input stays null when the intent has no extras.
        buyDialog = new BuyCompatibilityDialog(this);
        buyNowButton.setOnClickListener(new BuyNowClickListener( this));
        sampleButton.setOnClickListener(new SampleClickListener(this));
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // The dialog is up before the load task starts. Back can cancel it, but a touch outside
        // cannot.
        progressDialog = ProgressDialog.show(this, null, "Please wait...", false, true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        new CompatibilityLoadTask(this).execute();
    }

    /**
     * Returns the third hyphen-separated field, which in the developerPayload built below is the
     * report id; for example, "scme_fh-D1-R7-E" gives "R7". This holds only while the device id
     * contains no hyphen, and input with fewer than three fields throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String extractIdFromPayload(String payload) {
        return payload.split("-")[2];
    }

    /**
     * Builds the purchase record as JSON by string concatenation. It has fixed order and product
     * ids and a developerPayload of prefix, device id, report id and email joined by hyphens. The
     * time is formatted in English as weekday, day, month abbreviation, year and 24-hour time, and
     * "Unknown" is kept if formatting throws.
     */
    private String buildPurchasePayload(String reportId) {
        String purchaseTime = "Unknown";
        try {
            final Date now = Calendar.getInstance().getTime();
            purchaseTime = new SimpleDateFormat(
                    "E dd MMM yyyy HH:mm:ss", Locale.ENGLISH).format(now);
        } catch (Exception e) {
        }

        return "{\"packageName\":\"" + this.getPackageName()
                + "\",\"orderId\":\"scme.premium.free.horosocpe\",\"productId\":\"scme.premium.free.horosocpe\"," +
                "\"developerPayload\":\"scme_fh-" + OnlineProtection.deviceId
                + "-" + reportId
                + "-" + BuyHoroscopeDialog.email + "\"," +
                "\"purchaseTime\":\"" + purchaseTime
                + "\",\"purchaseState\":0,\"purchaseToken\":\"0\"}";
    }

    /**
     * Purchase handling is reached only by a payment request with RESULT_OK, non-null data, and a
     * transaction response carrying a response string whose status is SUCCESSFUL. Any other
     * status, an error in the result model, a non-OK result, missing data or another request code
     * shows the retry dialog and logs a failure event. A result with neither a response nor a
     * model error shows the non-retry "Invalid SKU" message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == PayUmoneyFlowManager.REQUEST_CODE_PAYMENT) {
            if (resultCode == RESULT_OK) {
                boolean isTxnSuccess = false;
                if (data != null) {
                    TransactionResponse transactionResponse = data.getParcelableExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE);
                    ResultModel resultModel = data.getParcelableExtra("result");
                    if (transactionResponse != null && transactionResponse.getPayuResponse() != null) {
                        if (transactionResponse.getTransactionStatus().equals(TransactionResponse.TransactionStatus.SUCCESSFUL)) {
                            isTxnSuccess = true;
                        } else {
                            isTxnSuccess = false;
                        }
                        if (isTxnSuccess) {
                            String jsonstringdata = transactionResponse.getPayuResponse();
                            String productinfo = "";
                            String email = "";
                            String txnid = "";
                            // If result, productinfo, email or txnid is missing, the stack trace
                            // is printed and any fields read before the failure keep their values.
                            // An empty productinfo skips the full-match step, but the history
                            // record is still saved.
                            try {
                                JSONObject transactionResponseobj = new JSONObject(jsonstringdata);
                                productinfo = transactionResponseobj.getJSONObject("result").getString("productinfo");
                                email = transactionResponseobj.getJSONObject("result").getString("email");
                                txnid = transactionResponseobj.getJSONObject("result").getString("txnid");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                // The whole JSON string from buildPurchasePayload is nested as a
                                // single string value under developerPayload. The record is then
                                // appended to payHistory as a string, so payHistory is a JSON
                                // array of JSON-encoded strings.
                                String payload = buildPurchasePayload(HoroscopeView.reportId);
                                JSONObject purchasedObj = new JSONObject();
                                purchasedObj.put("developerPayload", payload);
                                purchasedObj.put("purchaseTime", AppSettings.getPurchaseTime());
                                purchasedObj.put("productInfo", productinfo);
                                purchasedObj.put("email", email);
                                purchasedObj.put("transactionId", txnid);
                                String purchasestring = purchasedObj.toString();
                                preferences = getSharedPreferences("AppSettings", MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                JSONArray history = new JSONArray(preferences.getString(
                                        "payHistory", "[]"));
                                history.put(purchasestring);
                                editor.putString("payHistory", history.toString());
                                // apply stores the edit asynchronously, so this does not wait for
                                // the disk write.
                                editor.apply();
                                // Only this product id triggers the report request; any other
                                // productinfo stops after the history is saved.
                                if (productinfo.equals("scmelite.item.fullmatch")) {
                                    String payLoadId = HoroscopeView.reportId;
                                    // purchased is set before the server call, so a failed request
                                    // still blocks a second purchase from this activity.
                                    purchased = true;
                                    String purchasedata = "";
                                    try {
                                        // The raw response is URL-encoded so it can travel as the
                                        // purchaseData query parameter; if encoding fails, an
                                        // empty value is sent.
                                        purchasedata = URLEncoder.encode(transactionResponse.getPayuResponse(), "utf-8");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                    String url = SCMainActivity.getBaseUrl()
                                            + "getPoruthamReport.php?rt="
                                            + AppSettings.encodeRequestType("GENERATE")
                                            + "&id=" + payLoadId + "&device_id="
                                            + OnlineProtection.deviceId +
                                            "&em=" + BuyCompatibilityDialog.email + "&purchaseData=" + purchasedata;
                                    // The reply is checked only for the substring SUCCESS, and
                                    // anything else shows a connection toast. An exception here,
                                    // or in the steps above, goes to the catch and shows the
                                    // non-retry error.
                                    String response = HttpHelper.request(url, this);
                                    if (response.contains("SUCCESS")) {
                                        AlertDialog alertdialog = new AlertDialog.Builder(this).create();
                                        alertdialog.setTitle("Full Marriage Report");
                                        alertdialog.setMessage("Thanks for the payment." +
                                                "\nYour matching report will be sent to your provided" +
                                                " email id in PDF format." +
                                                "For any further details please contact customer support" +
                                                "\n\nReference Id :" + payLoadId);
                                        alertdialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new FullMatchOkListener(this));
                                        alertdialog.show();
                                    } else {
                                        ToastUtils.show(this, "Unable to reach the server. Check your internet.");
                                    }
                                    // Logged whether or not the server reported success.
                                    AvActivity.logEvent("Full match purchased", this);
                                }
                            } catch (Exception e) {
                                showErrorDialog("Error while saving purchased item", false);
                            }
                        } else {
                            showErrorDialog("Transaction was canceled, Do you want to retry?", true);
                            AvActivity.logEvent("GP_Subscription_Failed_Unknown",
                                    this);
                        }
                    } else if (resultModel != null && resultModel.getError() != null) {
                        showErrorDialog("Transaction was canceled, Do you want to retry?", true);
                        AvActivity.logEvent("GP_Subscription_Failed_Unknown",
                                this);
                    } else {
                        showErrorDialog("Invalid SKU", false);
                    }
                } else {
                    showErrorDialog("Transaction was canceled, Do you want to retry?", true);
                    AvActivity.logEvent("GP_Subscription_Failed_Unknown",
                            this);
                }
            } else {
                showErrorDialog("Transaction was canceled, Do you want to retry?", true);
                AvActivity.logEvent("GP_Subscription_Failed_Unknown",
                        this);
            }
        } else {
            showErrorDialog("Transaction was canceled, Do you want to retry?", true);
            AvActivity.logEvent("GP_Subscription_Failed_Unknown",
                    this);
        }
    }

    /**
     * Dismisses a still-visible progress dialog first, so the error is not hidden behind it. With
     * showRetry, a Retry button sits beside a negative button labelled "No"; without it, only "OK"
     * appears. Cancelling with back runs the same PurchaseCancelListener as the buy dialog.
     */
    private void showErrorDialog(String errorMsg, boolean showRetry) {
        String btnTxtCancel = "OK";
        if (showRetry) {
            btnTxtCancel = "No";
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getResources()
                .getText(R.string.app_title));
        alertDialog.setMessage(errorMsg);
        alertDialog.setOnCancelListener(new PurchaseCancelListener(this));

        if (showRetry) {
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Retry",
                    new MatchPurchaseRetryListener(this));
        }

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, btnTxtCancel,
                new DismissButtonListener(this, alertDialog));
        alertDialog.show();
    }
}

/*
 * Shows a horoscope prediction screen that, in free mode, lists predictions and ads, and offers
 * paid access to the full report or a premium subscription. In free mode onCreate schedules a
 * PredictionLoader; it ends in showPredictions, which posts populatePredictions on the UI thread
 * to build nested rows. The purchase prompts (showFullHoroscopePrompt, or the static
 * promptPurchase) open either a continue dialog for premium subscribers or the buy dialog. Both
 * set the shared static isPurchaseDialogShown flag, which holds back interstitials. The payment
 * result arrives in onActivityResult, which appends a record to the "payHistory" preference,
 * notifies the server and shows a success or error dialog; the error dialog clears the flag and
 * reloads interstitials.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avision.components.ItemParser;
import com.avision.components.PredictionItem;
import com.avision.components.BillingListener;
import com.avision.components.ToastUtils;
import com.facebook.ads.AdChoicesView;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.payumoney.sdkui.ui.utils.ResultModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HoroscopeView extends AvActivity implements com.facebook.ads.InterstitialAdListener {
    /**
     * Static, so it outlives any one instance; it picks the free layout in onCreate and is set to
     * false once the server confirms a full-report purchase.
     */
    public static boolean isFreeMode = true;
    /**
     * True while a purchase dialog is open; interstitials are not shown while it is set. The error
     * dialog and resetAndLoadAds clear it.
     */
    public static boolean isPurchaseDialogShown = false;
    /**
     * Sent to the server as the order key and placed in the purchase payload after a successful
     * payment.
     */
    public static String reportId = "";
    /**
     * Its first three letters, lowercased, pick the web font in formatHtml, so it must hold at
     * least three characters or substring throws.
     */
    protected static String language = "English";
    ViewGroup adSpaceTop;
    ViewGroup adSpaceBottom;
    ViewGroup adSpaceFooterLeft;
    ViewGroup adSpaceFooterRight;
    AdChoicesView adChoicesView;
    com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    com.facebook.ads.InterstitialAd facebookInterstitial;
    boolean isPurchased = false;
    Handler handler = new Handler();
    /**
     * Set to 2 by showInterstitialIfLoaded once the AdMob interstitial has been shown.
     */
    int adState = 0;
    ViewGroup adSpaceMiddle;
    ViewGroup adSpaceFooter;
    /**
     * Found only in free mode; stays null in full mode.
     */
    LinearLayout predictionList = null;
    BuyHoroscopeDialog buyDialog;
    private LayoutInflater inflater;
    private SharedPreferences prefs;
    /**
     * True while populatePredictions is filling a row's sub-items, so that those nested rows get a
     * left indent.
     */
    private boolean inSubSection = false;

    View.OnClickListener buyClickListener = new BuyClickListener(this);
    BillingListener purchaseListener = new HoroscopePurchaseListener(this);

    /**
     * Shows the AdMob interstitial only if it has finished loading and no purchase dialog is open,
     * then records state 2.
     */
    static void showInterstitialIfLoaded(HoroscopeView view) {
        if (view.adMobInterstitial != null && view.adMobInterstitial.isLoaded() && !isPurchaseDialogShown) {
            view.adMobInterstitial.show();
            view.adState = 2;
        }
    }

    /**
     * Static route into the private populatePredictions for helper classes that hold only the
     * activity.
     */
    static void addPredictions(HoroscopeView view, LinearLayout layout, ArrayList list) {
        view.populatePredictions(layout, list);
    }

    // Adds the parsed predictions on the UI thread, only when there are any
    static void showPredictions(HoroscopeView view, LinearLayout layout, ArrayList list) {
        if (list.size() > 0) {
            view.runOnUiThread(new AddPredictionsTask(view, layout, list));
        }
    }

    /**
     * Returns the stored horoscope data from the "AppSettings" preferences, or an empty string if
     * none was saved.
     */
    static String getHoroData(HoroscopeView view) {
        return view.getSharedPreferences("AppSettings", MODE_PRIVATE).getString("horoData", "");
    }

    // Adds the doctype, the charset and the app font (chosen by language) to a prediction page
    static String formatHtml(String html) {
        // Each replace acts on every occurrence, and a page without a given tag is left unchanged
        // by that step. With language "English" the body font becomes 'av-web-eng'.
        return html.replace("<html>", "<!DOCTYPE html>\n<html>")
                .replace("</style>",
                        "body{ font-family:'av-web-" + language.substring(0, 3).toLowerCase(Locale.ENGLISH) + "';color:#333; }</style>")
                .replace("<head>",
                        "<head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=ISO-8859-1\" />\n<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/avfont.css\" />\n");
    }

    /**
     * Shows the AdMob interstitial when it is loaded and no purchase dialog is open; unlike
     * showInterstitialIfLoaded, it leaves adState unchanged.
     */
    static void showLoadedInterstitial(HoroscopeView view) {
        if (view.adMobInterstitial != null && view.adMobInterstitial.isLoaded()) {
            if (!isPurchaseDialogShown) {
                view.adMobInterstitial.show();
            }
        } else if (view.adMobInterstitial != null && view.adMobInterstitial.isLoaded() && !isPurchaseDialogShown) {
            view.adMobInterstitial.show();
        }
    }

    /**
     * Static form of showFullHoroscopePrompt that takes the activity as a parameter. With no
     * network it only shows a toast. A premium subscriber gets a "Full Horoscope" continue dialog;
     * anyone else gets the buy dialog with session key "scme_fh". Any exception is shown as a
     * toast of its message.
     */
    static void promptPurchase(HoroscopeView view) {
        if (!view.isPurchased) {
            try {
                if (AppSettings.isNetworkAvailable(view)) {
                    if (In_app_Purchase_Activity.hasPremiumSubscription(view)) {
                        isPurchaseDialogShown = true;
                        View promptView = LayoutInflater.from(view).inflate(R.layout.prompt_dialog, null);
                        AlertDialog alertDialog = new AlertDialog.Builder(view).create();
                        alertDialog.setTitle("Full Horoscope");
                        alertDialog.setView(promptView);
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Continue", new FullHoroscopeContinueListener(view));
                        alertDialog.setOnCancelListener(new FullHoroscopeCancelListener(view));
                        alertDialog.show();
                        // Replaced after show() because getButton returns the button only once the
                        // dialog is shown; a listener set directly on the button stops the
                        // automatic dismiss, so the listener receives the dialog itself.
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new PurchaseOptionClickListener(view, alertDialog));
                    } else {
                        isPurchaseDialogShown = true;
                        view.buyDialog.setSessionKey("scme_fh");
                        view.buyDialog.show();
                    }
                } else {
                    ToastUtils.show(view.getBaseContext(), "Network Connection Failed");
                }
            } catch (Exception e) {
                ToastUtils.show(view, e.getMessage());
            }
        } else {
            ToastUtils.show(view, "You have already purchased this report");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Prediction loading is posted 50 ms later, so it runs after onCreate has returned and the
        // free layout is in place.
        if (isFreeMode) {
            setContentView(R.layout.free_horo_display_screen);
            inflater = getLayoutInflater();
            predictionList = findViewById(R.id.pred_buy_list);
            findViewById(R.id.ad_view_space).setBackgroundColor(Color.WHITE);
            handler.postDelayed(new PredictionLoader(this, predictionList), 50);

            AppSettings.trackScreen("/HoroscopeView", this);

        }
        // Preferences and buyDialog are created in both modes, because showFullHoroscopePrompt
        // just below needs buyDialog in full mode.
        prefs = getSharedPreferences("AppSettings", MODE_PRIVATE);
        buyDialog = new BuyHoroscopeDialog(this);
        buyDialog.setCanceledOnTouchOutside(false);
        if (!isFreeMode) {
            showFullHoroscopePrompt();
        }
    }

    /**
     * Creates new Facebook and AdMob interstitials on every call and starts loading both. This
     * activity is the Facebook listener; AdMob events go to AdMobInterstitialListener, which is
     * attached after loadAd is called.
     */
    final void loadInterstitialAd() {
        facebookInterstitial = new com.facebook.ads.InterstitialAd(HoroscopeView.this, getString(R.string.facebook_inter_horo_short));
        facebookInterstitial.setAdListener(HoroscopeView.this);
        facebookInterstitial.loadAd();
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(HoroscopeView.this);
        adMobInterstitial.setAdUnitId(getString(R.string.admob_ad_interstitial_id));
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adMobInterstitial.loadAd(adRequest);
        adMobInterstitial.setAdListener(new AdMobInterstitialListener(this));

    }

    /**
     * Replaces only the Facebook interstitial, now with the "long" placement; the AdMob one is
     * left as it is.
     */
    private void loadLongInterstitialAd() {
        facebookInterstitial = new com.facebook.ads.InterstitialAd(HoroscopeView.this, getString(R.string.facebook_inter_horo_long));
        facebookInterstitial.setAdListener(HoroscopeView.this);
        facebookInterstitial.loadAd();
    }

    /**
     * After a Facebook interstitial is displayed, the long-placement one is loaded for the next
     * showing; it is not shown here.
     */
    @Override
    public final void onInterstitialDisplayed() {
        loadLongInterstitialAd();
    }

    @Override
    public final void onAdLoaded(com.facebook.ads.Ad ad) {
    }

    @Override
    public final void onInterstitialDismissed(com.facebook.ads.Ad ad) {
        // Dismissal also loads a fresh long-placement interstitial, since the one just shown
        // cannot be shown again.
        loadLongInterstitialAd();
    }

    @Override
    public final void onError(com.facebook.ads.AdError fbAdError) {
    }

    @Override
    public void onBackPressed() {
        // Purchased, full-mode and premium users leave normally; free users see the ExitDialog
        // instead of leaving.
        if (isPurchased || !isFreeMode || OnlineProtection.isPremium) {
            super.onBackPressed();
            return;
        }
        ExitDialog dialog = new ExitDialog(HoroscopeView.this, HoroscopeView.this);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    // Sections listed here are flagged 0, all others 2
    public static int getSectionFlag(String code) {
        String sectionFlags = "{S3A:0,S4A:0,S4B:0,S4C:0,S4D:0,S4E:0,S4F:0,S51:0,S52:0,S53:0,S54:0,S55:0,S56:0,S57:0,S58:0,S59:0,S6A:0,S7:0,S8B:0,S9:0}";
        // Matching looks for the substring code + ":". For example "S4A" finds "S4A:0" and returns
        // 0, while "S8" returns 2, because only "S8B:" is listed. A partial code such as "4A" also
        // returns 0, since "4A:" occurs inside "S4A:".
        if (sectionFlags.indexOf(code + ":") >= 0) {
            return 0;
        } else {
            return 2;
        }
    }

    /**
     * Builds a JSON-shaped purchase record whose developerPayload joins "scme_fh", the device id,
     * purchaseVal and the stored email with hyphens, the fields that the getPayload methods split
     * back out. If date formatting throws, purchaseTime stays "Unknown".
     */
    private String buildPurchasePayload(String purchaseVal) {
        String str = "Unknown";
        try {
            GregorianCalendar c = new GregorianCalendar();
            Date d = c.getTime();
            str = new SimpleDateFormat("E dd MMM yyyy HH:mm:ss", Locale.ENGLISH).format(d);
        } catch (Exception ex) {
        }
        return "{\"packageName\":\"" + getPackageName() + "\",\"orderId\":\"scme.premium.free.horosocpe\",\"productId\":\"scme.premium.free.horosocpe\",\"developerPayload\":\"" + "scme_fh" + "-" + OnlineProtection.deviceId + "-" + purchaseVal + "-" + BuyHoroscopeDialog.email + "\",\"purchaseTime\":\"" + str + "\",\"purchaseState\":0" + "," +
                "\"purchaseToken\":\"" + "0" + "\"}";
    }

    /**
     * Same flow as promptPurchase, run on this instance; onCreate calls it when the screen opens
     * in full mode.
     */
    final void showFullHoroscopePrompt() {
        if (!isPurchased) {
            try {
                if (AppSettings.isNetworkAvailable(this)) {
                    if (In_app_Purchase_Activity.hasPremiumSubscription(this)) {
                        isPurchaseDialogShown = true;

                        View v = LayoutInflater.from(HoroscopeView.this).inflate(R.layout.prompt_dialog, null);

                        AlertDialog alertDialog = new AlertDialog.Builder(HoroscopeView.this).create();
                        alertDialog.setTitle("Full Horoscope");
                        alertDialog.setView(v);
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Continue", new FullHoroscopeContinueListener(this));
                        alertDialog.setOnCancelListener(new FullHoroscopeCancelListener(this));
                        alertDialog.show();

                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new PurchaseOptionClickListener(this, alertDialog));
                    } else {
                        isPurchaseDialogShown = true;
                        buyDialog.setSessionKey("scme_fh");
                        buyDialog.show();
                    }
                } else {
                    ToastUtils.show(getBaseContext(), "Network Connection Failed");
                }
            } catch (Exception e) {
                ToastUtils.show(HoroscopeView.this, e.getMessage());
            }
        } else {
            ToastUtils.show(HoroscopeView.this, "You have already purchased this report");
        }
    }

    /**
     * "&amp;" is replaced last, so "&amp;lt;" becomes "&lt;" rather than "<". The patterns hold no
     * regex special characters, so replaceAll matches them literally.
     */
    public static String unescapeHtml(String in) {
        return in.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&amp;", "&");
    }

    /**
     * Inflates one row per item, showing its title. An item with non-empty sub-items has them
     * parsed with ItemParser.parse(..., "item") and added by recursion into that row's value
     * layout before the row is attached. It relies on inflater, which is set only in free mode. An
     * exception ends the loop, but rows already added stay.
     */
    private void populatePredictions(LinearLayout root, ArrayList<PredictionItem> items) {
        try {
            for (int i = 0; i < items.size(); i++) {
                PredictionItem dbItem = items.get(i);
                View vs = inflater.inflate(R.layout.prediction_item_tpl, null);
                TextView tv = vs.findViewById(R.id.txt_sec_id);
                tv.setText(dbItem.getTitle());
                if (inSubSection) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vs.findViewById(R.id.expand).getLayoutParams();
                    // Nested rows get a fixed 20-pixel left margin inside their parent's
                    // container, so each deeper level is indented again relative to the one above.
                    params.leftMargin = 20;
                    vs.findViewById(R.id.expand).requestLayout();
                }
                if (!dbItem.getSubItems().equals("")) {
                    // The outer flag is saved and restored around the recursion, so later sibling
                    // rows keep their own indent state.
                    boolean outerSubSection = inSubSection;
                    inSubSection = true;
                    populatePredictions((LinearLayout) vs.findViewById(R.id.value), ItemParser.parse(dbItem.getSubItems(), "item"));
                    inSubSection = outerSubSection;
                }
                root.addView(vs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a PayUmoney payment result with RESULT_OK and data is examined; any other result,
        // including other request codes, shows the retry dialog and logs a failure.
        if (requestCode == PayUmoneyFlowManager.REQUEST_CODE_PAYMENT && resultCode == Activity.RESULT_OK && data != null) {
            TransactionResponse transactionResponse = data.getParcelableExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE);
            ResultModel resultModel = data.getParcelableExtra("result");

            // Check which object is non-null
            if (transactionResponse != null && transactionResponse.getPayuResponse() != null) {
                if (transactionResponse.getTransactionStatus().equals(TransactionResponse.TransactionStatus.SUCCESSFUL)) {
                    //Success Transaction
                    String dataRes = transactionResponse.getPayuResponse();
                    String orderId = "";
                    String productInfo = "";
                    String email = "";
                    try {
                        // Reads productinfo, email and txnid from the "result" object. If parsing
                        // fails they stay empty, so neither product branch below matches, but the
                        // history record is still saved.
                        final JSONObject obj = new JSONObject(dataRes);
                        productInfo = obj.getJSONObject("result").getString("productinfo");
                        email = obj.getJSONObject("result").getString("email");
                        orderId = obj.getJSONObject("result").getString("txnid");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        // The payload is built from the static reportId, and the whole record is
                        // stored in the history array as a JSON string rather than a nested
                        // object.
                        String payload = buildPurchasePayload(
                                reportId);
                        JSONObject purchase = new JSONObject();
                        purchase.put("developerPayload", payload);
                        purchase.put("purchaseTime", AppSettings.getPurchaseTime());
                        purchase.put("productInfo", productInfo);
                        purchase.put("email", email);
                        purchase.put("transactionId", orderId);

                        String purchaseString = purchase.toString();
                        prefs = getSharedPreferences("AppSettings", MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        // Read-append-write on "payHistory", starting from an empty array when
                        // nothing is stored yet, so earlier records are kept.
                        JSONArray history = new JSONArray(prefs.getString("payHistory", "[]"));
                        history.put(purchaseString);
                        editor.putString("payHistory", history.toString());
                        editor.apply();
                        // The product id picks the follow-up: "scmelite.item.fh" confirms the
                        // report order on the server, while "scmelite.item.premium4" registers a
                        // subscription.
                        if (productInfo.equals("scmelite.item.fh")) {
                            AvActivity.logEvent("GP_Horoscope_Buy_Success", HoroscopeView.this);
                            confirmPurchaseOnServer(reportId, dataRes);
                        } else if (productInfo.equals("scmelite.item.premium4")) {
                            AvActivity.logEvent("GP_Horoscope_PremiumSub_Success", HoroscopeView.this);
                            // The full PayU response is URL-encoded and sent as purchaseData with
                            // a PREM-SUBSCRIBE request; any reply containing "SUCCESS" counts as
                            // accepted.
                            String encodedStr = "";
                            try {
                                encodedStr = URLEncoder.encode(dataRes, "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            String response = HttpHelper.request(
                                    SCMainActivity.getBaseUrl()
                                            + SCMainActivity.getRequestPath()
                                            + "rt=" + AppSettings.encodeRequestType("PREM-SUBSCRIBE")
                                            + "&device_id=" + OnlineProtection.deviceId
                                            + "&purchaseData=" + encodedStr, HoroscopeView.this);
                            if (response.contains("SUCCESS")) {
                                android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(HoroscopeView.this).create();
                                alertDialog.setTitle("Premium Subscription");
                                alertDialog.setMessage("Thanks for the payment.\nPlease restart the app for activating premium subscription.");
                                alertDialog.setButton(android.app.AlertDialog.BUTTON_NEUTRAL, "OK",
                                        new SubscriptionOkListener(HoroscopeView.this));
                                alertDialog.show();
                                // The subscription marker and its time are written to a separate
                                // preferences file named after the package, not to "AppSettings".
                                SharedPreferences primary = getSharedPreferences("com.galnoto.astrologytools.clickastro", MODE_PRIVATE);
                                SharedPreferences.Editor editor2 = primary.edit();
                                editor2.putString("subscriptionAlert", "scme_prem");
                                editor2.putString("subscriptionDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(OnlineProtection.currentTime.getTime()));
                                editor2.apply();
                            } else {
                                ToastUtils.show(HoroscopeView.this, "Unable to reach the server. Check your internet.");
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while saving or notifying shows the error without a retry
                        // option.
                        showErrorDialog("Error while saving purchased item", false);
                    }
                } else {
                    //Failure Transaction
                    showErrorDialog("Transaction was canceled, Do you want to retry?", true);
                    AvActivity.logEvent("GP_Horoscope_Buy_Failed_Unknown", HoroscopeView.this);
                }
            } else if (resultModel != null && resultModel.getError() != null) {
                showErrorDialog("Transaction was canceled, Do you want to retry?", true);
                AvActivity.logEvent("GP_Horoscope_Buy_Failed_Unknown", HoroscopeView.this);
            } else {
                showErrorDialog("Invalid SKU", false);
            }
        } else {
            showErrorDialog("Transaction was canceled, Do you want to retry?", true);
            AvActivity.logEvent("GP_Horoscope_Buy_Failed_Unknown", HoroscopeView.this);
        }
    }

    /**
     * The negative button reads "No" when Retry is offered and "OK" otherwise. Both it and
     * cancelling clear isPurchaseDialogShown and reload interstitials, while Retry is handled by
     * RetryPurchaseListener.
     */
    private void showErrorDialog(String message, boolean showRetry) {
        String negLabel = "OK";
        if (showRetry) {
            negLabel = "No";
        }
        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(HoroscopeView.this).create();
        alertDialog.setTitle(getResources().getText(R.string.app_title));
        alertDialog.setMessage(message);
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                isPurchaseDialogShown = false;
                loadInterstitialAd();
            }
        });

        if (showRetry) {
            alertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, "Retry",
                    new RetryPurchaseListener(HoroscopeView.this));
        }

        alertDialog.setButton(android.app.AlertDialog.BUTTON_NEGATIVE, negLabel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        isPurchaseDialogShown = false;
                        loadInterstitialAd();
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }

    public static String getPayloadProductKey(String developerPayload) {
        String[] valuesStringArr = developerPayload.split("-");
        return valuesStringArr[2];
    }

    public static String getPayloadType(String developerPayload) {
        String[] valuesStringArr = developerPayload.split("-");
        return valuesStringArr[0];
    }

    public static String getPayloadEmail(String developerPayload) {
        String[] valuesStringArr = developerPayload.split("-");
        return valuesStringArr[3];
    }

    /**
     * Marks the report purchased before contacting the server, so a later back press exits
     * normally whatever the reply. It sends a PROCESS request with order id, device id, email,
     * isPr=1 and the encoded payment data. On "SUCCESS" it leaves free mode and shows the
     * reference id.
     */
    public void confirmPurchaseOnServer(String _productKey, String dataRes) {
        isPurchased = true;
        String encodedStr = "";
        try {
            // UTF-8 is always supported in Java, so encodedStr stays empty only if this call
            // fails, and then purchaseData is sent empty.
            encodedStr = URLEncoder.encode(dataRes, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String response = HttpHelper.request(SCMainActivity.getBaseUrl() + SCMainActivity.getReportPage() + "?t=" + "PROCESS" + "&oid=" + _productKey + "&device_id=" + OnlineProtection.deviceId
                + "&em=" + BuyHoroscopeDialog.email + "&isPr=" + "1"
                + "&purchaseData=" + encodedStr, HoroscopeView.this);
        if (response.contains("SUCCESS")) {
            isFreeMode = false;
            android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(HoroscopeView.this).create();
            alertDialog.setTitle("Full Horoscope");
            alertDialog.setMessage("Thanks for the payment.\nYour horoscope report will be sent to your provided email id in PDF format.For any further details please contact customer support\n\nReference Id :" + _productKey);
            alertDialog.setButton(android.app.AlertDialog.BUTTON_NEUTRAL, "OK",
                    new ReportSentListener(HoroscopeView.this));
            alertDialog.show();
        } else {

            ToastUtils.show(HoroscopeView.this, "Unable to reach the server. Check your internet.");

        }
    }


    /**
     * In full mode finish() is called, but the method still goes on to clear the dialog flag and
     * load interstitials.
     */
    public void resetAndLoadAds() {
        if (!isFreeMode) {
            finish();
        }
        isPurchaseDialogShown = false;
        loadInterstitialAd();
    }

    /**
     * Loads a Facebook native ad for the placement id held in the given string resource, with all
     * media cached. NativeAdLoadListener receives the target group and the ad to place it once
     * loaded; errors are only printed.
     */
    static void loadNativeAd(HoroscopeView view, ViewGroup group, int placementResId) {
        try {
            com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(view, view.getString(placementResId));
            nativeAd.setAdListener(new NativeAdLoadListener(view, group, nativeAd));
            nativeAd.loadAd(com.facebook.ads.NativeAd.MediaCacheFlag.ALL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

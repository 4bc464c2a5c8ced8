// Stand-in for the PayUmoney SDK's flow entry: opens the stand-in PayUmoneyActivity for result; since the server
// stand-in declines, the flow never ends paid.
package com.payumoney.sdkui.ui.utils;

import android.app.Activity;
import android.content.Intent;

import com.payumoney.core.OtpRequestManager;
import com.payumoney.sdkui.ui.activities.PayUmoneyActivity;

import java.util.HashMap;

public final class PayUmoneyFlowManager {
    /** Request code of the flow. */
    public static final int REQUEST_CODE_PAYMENT = 10000;
    /** Result extra holding the TransactionResponse. */
    public static final String INTENT_EXTRA_TRANSACTION_RESPONSE = "INTENT_EXTRA_TRANSACTION_RESPONSE";

    public static void startPayUMoneyFlow(HashMap<String, Object> params, Activity activity) {
        OtpRequestManager.getInstance().getPaymentParams().getParams().putAll(params);
        activity.startActivityForResult(new Intent(activity, PayUmoneyActivity.class), REQUEST_CODE_PAYMENT);
    }
}

/*
 * Wires an activity to payment event broadcasts. The constructor builds a PaymentResultReceiver
 * around this object and registers it with LocalBroadcastManager for `ACTION_PAYMENT_EVENT`.
 * Events are then handed on through the stored activity and callback.
 */
package com.payumoney.core.requests;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.payumoney.core.callbacks.PaymentEventCallback;

/**
 * Hands the next payment event broadcast in the activity's process to the callback.
 */
public final class PaymentActivity {
    public static final String ACTION_PAYMENT_EVENT = "com.payumoney.core.PAYMENT_EVENT";

    final Activity activity;
    final PaymentEventCallback callback;
    final BroadcastReceiver receiver;

    public PaymentActivity(Activity activity, PaymentEventCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.receiver = new PaymentResultReceiver(this);
        // Registration happens as soon as the object is built. LocalBroadcastManager delivers only
        // broadcasts sent inside this app process.
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, new IntentFilter(ACTION_PAYMENT_EVENT));
    }
}

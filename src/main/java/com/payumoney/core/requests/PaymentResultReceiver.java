/*
 * Turns a local broadcast that carries a payment result into a call on the owning
 * PaymentActivity's callback. It reads the owner's activity, receiver and callback fields, and
 * unregisters owner.receiver before it dispatches the event.
 */
package com.payumoney.core.requests;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

final class PaymentResultReceiver extends BroadcastReceiver {

    PaymentResultReceiver(PaymentActivity que) {
        owner = que;
    }

    final PaymentActivity owner;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Ignore the result once the activity is gone or finishing
        if(owner.activity == null || owner.activity.isFinishing()){
            return;
        }
        LocalBroadcastManager.getInstance(owner.activity).unregisterReceiver(owner.receiver);

        // Event names are matched without regard to case, so "ONPAYMENTSUCCESS" counts as a
        // success, and an unknown name calls nothing.
        String eventName = intent.getStringExtra("eventname");
        String payUResponse = intent.getStringExtra("payuresponse");
        String merchantResponse = intent.getStringExtra("merchantresponse");
        if (intent.getStringExtra("TAG") != null) {
            intent.getStringExtra("TAG");
        }
        if (eventName.equalsIgnoreCase("onPaymentSuccess")) {
            owner.callback.onPaymentSuccess(payUResponse, merchantResponse);
        } else if (eventName.equalsIgnoreCase("onPaymentFailure")) {
            owner.callback.onPaymentFailure(payUResponse, merchantResponse);
        }

        // For a cancellation, the payuresponse extra is passed on as the message.
        if (eventName.equalsIgnoreCase("onPaymentCancelled")) {
            owner.callback.onPaymentCancelled(payUResponse);
        }
    }
}

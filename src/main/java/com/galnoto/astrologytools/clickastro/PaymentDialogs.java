package com.galnoto.astrologytools.clickastro;

import android.app.Activity;

import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;

import java.util.HashMap;

/**
 * Online payment (India): starts the payment flow; its result comes to the host's onActivityResult with
 * request code PayUmoneyFlowManager.REQUEST_CODE_PAYMENT.
 */
public final class PaymentDialogs {

	public static final class PurchaseDialog {
		final Activity host;
		final String sku;
		final String paymentInfo;
		final String price;

		public PurchaseDialog(Activity host, String sku, String unused, String paymentInfo, String price) {
			this.host = host;
			this.sku = sku;
			this.paymentInfo = paymentInfo;
			this.price = price;
		}

		public void show() {
			HashMap<String, Object> params = new HashMap<>();
			params.put("productinfo", sku);
			params.put("amount", price);
			params.put("paymentInfo", paymentInfo);
			PayUmoneyFlowManager.startPayUMoneyFlow(params, host);
		}
	}
}

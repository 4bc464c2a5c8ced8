package com.avision.components;

public interface ConsumeCallback {
	void onConsumeFinished(PurchaseRecord purchase, BillingResult result);
}

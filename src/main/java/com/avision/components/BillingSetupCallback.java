package com.avision.components;

public interface BillingSetupCallback {
	void onSetupFinished(BillingResult result);
}

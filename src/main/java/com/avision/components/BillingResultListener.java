package com.avision.components;

/** Listener for a billing result (cancel / error) of a billing host. */
public interface BillingResultListener {
	default void onResult(BillingResult result) {
	}
}

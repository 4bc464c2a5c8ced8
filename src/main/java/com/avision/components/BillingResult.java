/*
 * Holds a billing call's response code and message; isSuccess compares the code with OK (0), and
 * isFailure negates it, so every nonzero code, 3 and 8 included, is a failure.
 */
package com.avision.components;

/** Outcome of a billing call: response 0 is success. */
public final class BillingResult {
	public static final int OK = 0;
	public static final int BILLING_UNAVAILABLE = 3;
	public static final int ITEM_NOT_OWNED = 8;
	private final int response;
	private final String message;

	public BillingResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		// A null message prints as the word null, e.g. "null (response 3)".
		return message + " (response " + response + ")";
	}
}

package com.avision.components;

/** Purchase-finished listener of a billing host; no store purchase is ever launched, so it is never called. */
public interface BillingListener {
}

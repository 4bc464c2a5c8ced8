/*
 * Exposes two string resource ids, for the offline and invalid-contact messages.
 */
package com.payumoney.core;

public final class StringIds {
    public static final int disconnected_from_internet = R.string.disconnected_from_internet;
    public static final int email_phone_invalid = R.string.email_phone_invalid;
}

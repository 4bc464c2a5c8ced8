/*
 * Exposes the email and password view ids as constants.
 */
package com.payumoney.core;

public final class ViewIds {
    public static final int email = R.id.email;
    public static final int password = R.id.password;
}

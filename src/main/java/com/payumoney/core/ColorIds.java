/*
 * Exposes the `primary_green` colour resource id as a constant.
 */
package com.payumoney.core;

public final class ColorIds {
    public static final int primary_green = R.color.primary_green;
}

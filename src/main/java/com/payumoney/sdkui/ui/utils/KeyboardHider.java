/*
 * Holds two small static UI helpers: fixed two-decimal amount formatting, and hiding the soft
 * keyboard for a window token.
 */
package com.payumoney.sdkui.ui.utils;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

public final class KeyboardHider {

    private KeyboardHider() {
    }

    /**
     * Two decimals, e.g. 1234.5 gives "1234.50".
     */
    public static String formatAmount(double amount) {
        // `Locale.ENGLISH` keeps the decimal separator a dot whatever the device locale is.
        return String.format(Locale.ENGLISH, "%.2f", amount);
    }

    public static void hideKeyboard(Context context, IBinder windowToken) {
        // A null context does nothing. Otherwise the input method is asked to hide the keyboard
        // attached to the given window token.
        if (context != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowToken, 0);
        }
    }
}

package com.payumoney.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Adds the device and app description every analytics event carries.
     */
    public static HashMap buildEventProperties(Context context, HashMap properties) {
        properties.put("DeviceModel", Build.MANUFACTURER + " " + Build.MODEL);
        properties.put("OSVersion", Build.VERSION.RELEASE);
        if (context != null) {
            properties.put("AppPackage", context.getPackageName());
        }
        return properties;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static StringBuffer readStream(InputStream in) throws IOException {
        StringBuffer result = new StringBuffer();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {
            for (String line; (line = reader.readLine()) != null; ) {
                result.append(line);
            }
        } finally {
            reader.close();
        }
        return result;
    }

    /**
     * A key or VPA: letters, digits and . _ @ - only.
     */
    public static boolean isValid(String value) {
        return value != null && value.matches("[\\w.@-]+");
    }

    /**
     * Digits with an optional leading +, i.e. meant as a phone number rather than an e-mail.
     */
    public static boolean looksLikePhoneNumber(String value) {
        return value != null && value.matches("\\+?\\d+");
    }

    /**
     * A 10-digit Indian mobile number, optionally prefixed with +91, 91 or 0.
     */
    public static boolean isValidPhone(String value) {
        return value != null && value.matches("(\\+91|91|0)?[6-9]\\d{9}");
    }

    public static boolean isValidEmail(String value) {
        return value != null && value.matches("[\\w.%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
    }

    public static boolean isValidEmailOrPhone(String value) {
        return isValidPhone(value) || isValidEmail(value);
    }

    /**
     * Card network from the first six digits; the literals are returned so callers may compare
     * them with ==. Unknown numbers give "".
     */
    public static String getCardType(String bin) {
        if (!bin.matches("\\d{6}")) {
            return "";
        }
        int two = Integer.parseInt(bin.substring(0, 2));
        int four = Integer.parseInt(bin.substring(0, 4));
        if (two == 34 || two == 37) {
            return "AMEX";
        }
        if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) {
            return "MASTER_CARD";
        }
        if ((four >= 3000 && four <= 3059) || two == 36 || two == 38 || two == 39) {
            return "DINR";
        }
        if (bin.startsWith("4")) {
            return "VISA";
        }
        if (bin.startsWith("508") || two == 60 || two == 65 || two == 81 || two == 82) {
            return "RUPAY";
        }
        if (two == 50 || (two >= 56 && two <= 69)) {
            return "MAES";
        }
        return "";
    }

    /**
     * AMEX cards have a 4-digit CVV, all others 3 digits.
     */
    public static boolean isValidCvv(String cvv, String cardType) {
        return cvv != null && cvv.matches("AMEX".equalsIgnoreCase(cardType) ? "\\d{4}" : "\\d{3}");
    }

    /**
     * A missing pattern accepts everything.
     */
    public static boolean matchesPattern(String value, String pattern) {
        return pattern == null || Pattern.matches(pattern, value);
    }

    public static double getWalletFee(Map<String, Double> fees) {
        return fee(fees, "WALLET", null, false);
    }

    public static double getDebitCardFee(Map<String, Double> fees, String bin, boolean withWallet) {
        return fee(fees, "DC", bin, withWallet);
    }

    public static double getCreditCardFee(Map<String, Double> fees, String bin, boolean withWallet) {
        return fee(fees, "CC", bin, withWallet);
    }

    public static double getNetBankingFee(Map<String, Double> fees, String bankCode, boolean withWallet) {
        return fee(fees, "NB", bankCode, withWallet);
    }

    /**
     * Fees are keyed "MODE:code", "MODE" and, for payments split with the wallet, the same keys
     * with ":wallet" appended. The most specific key present wins; none gives 0.
     */
    private static double fee(Map<String, Double> fees, String mode, String code, boolean withWallet) {
        if (fees == null) {
            return 0;
        }
        String suffix = withWallet ? ":wallet" : "";
        for (String key : new String[]{mode + ":" + code + suffix, mode + suffix, mode + ":" + code, mode}) {
            Double value = fees.get(key);
            if (value != null) {
                return value;
            }
        }
        return 0;
    }
}

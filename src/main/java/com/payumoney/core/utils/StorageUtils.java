package com.payumoney.core.utils;

import android.content.Context;

/**
 * String values in private preference files.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    /**
     * "" when the key is absent.
     */
    public static String getPreference(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void removePreference(Context context, String file, String key) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().remove(key).commit();
    }
}

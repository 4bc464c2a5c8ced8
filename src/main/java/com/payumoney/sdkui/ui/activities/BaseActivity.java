/*
 * Common superclass for the SDK's AppCompat screens. It offers a static connectivity check that
 * delegates to `CommonUtils`.
 */
package com.payumoney.sdkui.ui.activities;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.payumoney.core.utils.CommonUtils;

/**
 * Base of the SDK's activities.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Returns false for a null context or when there is no connected active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        return CommonUtils.isNetworkAvailable(context);
    }
}

/*
 * A full-screen, untitled dialog for SCMainActivity whose retry button is driven by
 * RetryClickListener through the retryButton and mainActivity fields.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

final class NoInternetDialog extends Dialog {
    final SCMainActivity mainActivity;
    Button retryButton;

    NoInternetDialog(SCMainActivity activity, Context context) {
        super(context, android.R.style.Theme_Light);
        mainActivity = activity;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.no_internet_screen);
        // With cancelling turned off, the base back handling does not close the dialog, and
        // onBackPressed below finishes the main activity instead.
        setCancelable(false);
        retryButton = findViewById(R.id.button_retry);
        retryButton.setOnClickListener(new RetryClickListener(this));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        mainActivity.onBackPressed();
        mainActivity.finish();
    }
}

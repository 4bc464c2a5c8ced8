/*
 * Handles the retry button of NoInternetDialog. With a network it sets OnlineProtection.initRetry,
 * calls loadRemoteData and closes the dialog; without one the button is restored.
 */
package com.galnoto.astrologytools.clickastro;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final NoInternetDialog dialog;

    RetryClickListener(NoInternetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_retry:
                // On success the button stays disabled as the dialog closes, and on failure both
                // changes are undone below.
                dialog.retryButton.setText("...");
                dialog.retryButton.setEnabled(false);
                if (AppSettings.isNetworkAvailable(view.getContext())) {
                    OnlineProtection.initRetry = true;
                    dialog.mainActivity.loadRemoteData();
                    dialog.dismiss();
                } else {
                    dialog.retryButton.setText("Retry");
                    dialog.retryButton.setEnabled(true);
                }
        }
    }
}

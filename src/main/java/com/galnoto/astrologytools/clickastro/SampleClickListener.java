package com.galnoto.astrologytools.clickastro;

import android.view.View;

/** Shows the server's sample of the full compatibility report in the web view. */
final class SampleClickListener implements View.OnClickListener {
    final TabviewCompatibilityResult activity;

    SampleClickListener(TabviewCompatibilityResult activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.webView.loadUrl(SCMainActivity.getBaseUrl() + "getPoruthamReport.php?t=SAMPLE");
    }
}

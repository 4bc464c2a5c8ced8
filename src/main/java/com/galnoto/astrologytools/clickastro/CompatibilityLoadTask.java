/*
 * Fetches the compatibility report for activity.input on a background thread, then on the UI
 * thread closes the progress dialog and checks the page for a report-id meta tag. Only a page with
 * that tag is stored and shown. Anything else, including the "" that HttpHelper returns on error,
 * ends with a connection toast.
 */
package com.galnoto.astrologytools.clickastro;

import android.os.AsyncTask;

import com.avision.components.ToastUtils;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Fetches the compatibility report page for activity.input from the server and shows it in the web view. */
final class CompatibilityLoadTask extends AsyncTask<Void, Void, String> {
    /**
     * Group 1 is the content attribute; [^"]* stops at the closing quote, so an empty content
     * still matches with an empty id.
     */
    private static final Pattern REPORT_ID = Pattern.compile("<meta name=\"report-id\" content=\"([^\"]*)\"");
    final TabviewCompatibilityResult activity;

    CompatibilityLoadTask(TabviewCompatibilityResult activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        // A null input is sent as an empty parameter, not as the text "null".
        return HttpHelper.request(SCMainActivity.getBaseUrl() + "getPoruthamReport.php?input="
                + URLEncoder.encode(activity.input == null ? "" : activity.input), activity);
    }

    @Override
    protected void onPostExecute(String page) {
        // activity.progressDialog must be non-null here, whatever the outcome.
        activity.progressDialog.dismiss();
        Matcher id = REPORT_ID.matcher(page == null ? "" : page);
        if (!id.find()) {
            ToastUtils.show(activity, "Unable to reach the server. Check your internet.");
            return;
        }
        // The id is stored before the page is rendered.
        HoroscopeView.reportId = id.group(1);
        activity.webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}

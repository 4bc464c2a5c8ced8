package com.galnoto.astrologytools.clickastro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class NotificationWebView extends Activity {

	String webViewUrl = null;
	WebView webView ;
	private FirebaseAnalytics analytics;
	SharedPreferences prefs ;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_webview);
		webView = (WebView)findViewById(R.id.web_view);
		findViewById(R.id.upgrade_image).setVisibility(View.GONE);
		findViewById(R.id.menu_image).setVisibility(View.GONE);

		analytics = FirebaseAnalytics.getInstance(this);
		prefs = this.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);

		// The "url" intent extra that NotificationService also sets is not read. Only the stored
		// preference decides the page.
		webViewUrl = prefs.getString("webview_url", null);

		webView.setWebViewClient(new NotificationWebClient());
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadWithOverviewMode(true);

		try {
			// A null URL falls through to the WebView branch.
			if(webViewUrl != null && webViewUrl.startsWith("market://")) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webViewUrl));
				startActivity(browserIntent);

				Bundle params = new Bundle ();
				params.putString("url", "market");

				analytics.logEvent("notificationOpenedMarket", params);
				reportOpened(webViewUrl);

				finish();
			} else {
				webView.loadUrl(webViewUrl);

				Bundle params = new Bundle ();
				params.putString("url", "http");

				analytics.logEvent("notificationOpenedWebview", params);
				reportOpened(webViewUrl);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}



	private void reportOpened(String targetUrl) {
		String encodedUrl = "";
		try {
			// If encoding fails, the report is still sent with an empty targetUrl.
			encodedUrl = URLEncoder.encode(targetUrl, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String url = SCMainActivity.getBaseUrl()
				+ SCMainActivity.getRequestPath() + "rt=" + AppSettings.encodeRequestType("NOTIFICATION_OPEN")
				+ "&device_id=" + OnlineProtection.deviceId + "&targetUrl=" + encodedUrl + "&build=";

		// Sent on a new thread because Android forbids network calls on the main thread; the
		// result is ignored.
		new Thread(() -> HttpHelper.request(url, this)).start();
	}

}

package com.galnoto.astrologytools.clickastro;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.avision.components.ItemParser;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads the free horoscope of the current person: the report page answers, for the birth data sent,
 * {@code <report id="ID">} holding {@code <item>} sections (nested ones inside).
 * Posted on the main thread; the request runs on its own thread.
 */
final class PredictionLoader implements Runnable {
	PredictionLoader(HoroscopeView view, LinearLayout layout) {
		this.view = view;
		this.layout = layout;
	}
	final HoroscopeView view;
	final LinearLayout layout;
	@Override
	public final void run() {
		view.findViewById(R.id.btn_buy_full).setOnClickListener(view.buyClickListener);
		HoroscopeView.loadNativeAd(view, (ViewGroup) view.findViewById(R.id.ad_view_space), R.string.facebook_native_horo);
		view.loadInterstitialAd();
		new Thread(this::load).start();
	}
	private void load() {
		try {
			String data = HoroscopeView.getHoroData(view);
			if (data.equals(""))
				data = AppSettings.currentProfile.toData();
			String xml = HttpHelper.request(SCMainActivity.getBaseUrl() + SCMainActivity.getReportPage() + "?t=FREE&data="
					+ URLEncoder.encode(data, "utf-8"), view);
			Matcher id = Pattern.compile("<report id=\"([^\"]*)\"").matcher(xml);
			if (id.find())
				HoroscopeView.reportId = id.group(1);
			HoroscopeView.showPredictions(view, layout, ItemParser.parse(xml, "item"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

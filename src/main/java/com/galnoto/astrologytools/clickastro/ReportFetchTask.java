/*
 * Runs one HttpHelper request for a prebuilt URL off the UI thread, using BuyHoroscopeDialog's
 * activity, and returns null.
 */
package com.galnoto.astrologytools.clickastro;

import android.os.AsyncTask;

 final class ReportFetchTask extends AsyncTask {
	ReportFetchTask(BuyHoroscopeDialog owner, String url) {
		this.owner = owner;
		this.url = url;
	}
	final BuyHoroscopeDialog owner;
	final String url;
	@Override
	protected final Object doInBackground(Object[] params) {
		HttpHelper.request(this.url, owner.activity);
		return null;
	}
}

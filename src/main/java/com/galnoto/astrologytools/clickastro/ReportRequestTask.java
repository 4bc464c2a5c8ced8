/*
 * Used by BuyCompatibilityDialog.requestReport. It sends the prebuilt URL through HttpHelper off
 * the UI thread and returns null.
 */
package com.galnoto.astrologytools.clickastro;

import android.os.AsyncTask;

final class ReportRequestTask extends AsyncTask {
	ReportRequestTask(BuyCompatibilityDialog owner, String url) {
		this.owner = owner;
		this.url = url;
	}
	final BuyCompatibilityDialog owner;
	final String url;
	@Override
	protected final Object doInBackground(Object[] params) {
		HttpHelper.request(this.url, owner.activity);
		return null;
	}
}

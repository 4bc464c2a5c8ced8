package com.galnoto.astrologytools.clickastro;

import android.view.View;

final class BuyClickListener implements View.OnClickListener {
	BuyClickListener(HoroscopeView view) {
		this.view = view;
	}
	final HoroscopeView view;
	@Override
	public final void onClick(View v) {
		HoroscopeView.promptPurchase(view);
	}
}

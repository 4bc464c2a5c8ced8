package com.galnoto.astrologytools.clickastro;

import com.avision.components.BillingListener;

/** Purchase listener of the horoscope screen; the store never reports a purchase to it. */
final class HoroscopePurchaseListener implements BillingListener {
	HoroscopePurchaseListener(HoroscopeView view) {
		this.view = view;
	}
	final HoroscopeView view;
}

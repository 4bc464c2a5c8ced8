package com.galnoto.astrologytools.clickastro;

import android.widget.LinearLayout;

import java.util.ArrayList;

final class AddPredictionsTask implements Runnable {
	AddPredictionsTask(HoroscopeView view, LinearLayout layout, ArrayList list) {
		this.view = view;
		this.layout = layout;
		this.list = list;
	}
	final HoroscopeView view;
	final LinearLayout layout;
	final ArrayList list;
	@Override
	public final void run() {
		HoroscopeView.addPredictions(view, layout, list);
	}
}

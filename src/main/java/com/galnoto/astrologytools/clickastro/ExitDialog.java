/*
 * Title-less dialog built on the exit_warning layout. It relabels its yes and no buttons as Buy
 * and Exit and handles both clicks itself.
 */
package com.galnoto.astrologytools.clickastro;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/** Back from the free horoscope: offers the full report (buy) or leaves (exit). */
final class ExitDialog extends Dialog implements View.OnClickListener {
	ExitDialog(Context context, HoroscopeView view) {
		super(context);
		this.view = view;
	}
	final HoroscopeView view;
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exit_warning);
		((TextView) findViewById(R.id.dlg_title)).setText("Full Horoscope");
		((TextView) findViewById(R.id.dlg_info)).setText("This is a short free horoscope. Do you want the full horoscope report?");
		Button buy = (Button) findViewById(R.id.btn_yes);
		buy.setText("Buy");
		buy.setOnClickListener(this);
		Button exit = (Button) findViewById(R.id.btn_no);
		exit.setText("Exit");
		exit.setOnClickListener(this);
	}
	@Override
	public final void onClick(View v) {
		// The dialog is closed first, before either the purchase prompt or finishing the screen.
		dismiss();
		// Only the two buttons are wired to this listener, so any id other than btn_yes is Exit,
		// which finishes the horoscope screen.
		if (v.getId() == R.id.btn_yes)
			HoroscopeView.promptPurchase(view);
		else
			view.finish();
	}
}

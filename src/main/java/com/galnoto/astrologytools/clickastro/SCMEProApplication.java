package com.galnoto.astrologytools.clickastro;

import android.app.Application;

import org.acra.ACRA;

/** Sets up crash reporting (no sender is configured, so nothing is sent) and the label context. */
public class SCMEProApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		AppGlobals.appContext = this;
		ACRA.init(this, ACRA.getNewDefaultConfig(this), false);
	}
}

/*
 * Handles the Play Store install-referrer broadcast and records the referrer in AppSettings, both
 * in memory and in the "AppSettings" preferences, using "organic" when the broadcast has no
 * referrer.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

public class InstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if(intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) 
        {	
        	String referrer = extras.getString("referrer");
        	String httpReferer = "organic";
			if(referrer!=null)
				httpReferer = referrer;
			// The task receives this receiver and the referrer and runs about one second later on
			// the current thread's looper. The assignments below run before it.
			new Handler().postDelayed(new ReferrerDelayTask(this, httpReferer), 1000);
			AppSettings.httpReferer = httpReferer;
			try {
				SharedPreferences preferences = context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("HTTP_REFERER", httpReferer);
				// commit writes synchronously; any failure is only logged, and the in-memory value
				// set above is kept.
				editor.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }

}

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
        	String referrer1 = "organic";
			if(referrer!=null)
				referrer1 = referrer;
			new Handler().postDelayed(new ReferrerDelayTask(this, referrer1), 1000);
			AppSettings.httpReferer = referrer1;
			try {
				SharedPreferences preferences = context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("HTTP_REFERER", referrer1);
				editor.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }

}

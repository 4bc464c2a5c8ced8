/*
 * Checks that InstallReceiver, given an INSTALL_REFERRER broadcast, copies its "referrer" extra
 * into the AppSettings preferences under HTTP_REFERER and into the static AppSettings.httpReferer
 * field.
 */
package com.galnoto.astrologytools.clickastro;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallReceiverTest {
    @Test
    public void storesTheInstallReferrer() {
        Context context = RuntimeEnvironment.getApplication();
        new InstallReceiver().onReceive(context, new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=friend"));
        // The empty default makes a missing key fail the comparison rather than throw.
        assertEquals("utm_source=friend", context.getSharedPreferences("AppSettings", 0).getString("HTTP_REFERER", ""));
        assertEquals("utm_source=friend", AppSettings.httpReferer);
    }
}

package com.galnoto.astrologytools.clickastro;

import android.util.Log;

/**
 * Logs the install referrer a second after InstallReceiver stored it.
 */
final class ReferrerDelayTask implements Runnable {
    final InstallReceiver receiver;
    final String referrer;

    ReferrerDelayTask(InstallReceiver receiver, String referrer) {
        this.receiver = receiver;
        this.referrer = referrer;
    }

    @Override
    public void run() {
        Log.i("scme", "Install referrer: " + referrer);
    }
}

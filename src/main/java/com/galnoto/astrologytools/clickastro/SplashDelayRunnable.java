/*
 * Waits 3 seconds on the thread running it unless AppGlobals.skipSplashDelay is set, then posts
 * SplashPostRunnable to activity.handler.
 */
package com.galnoto.astrologytools.clickastro;

final class SplashDelayRunnable implements Runnable {
    final SCMainActivity activity;

    SplashDelayRunnable(SCMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            if (!AppGlobals.skipSplashDelay) {
                Thread.sleep(3000L);
            }
        } catch (InterruptedException e) {
            // An interrupt cuts the wait short, and the post below still happens.
            e.printStackTrace();
        }
        activity.handler.post(new SplashPostRunnable(this));
    }
}

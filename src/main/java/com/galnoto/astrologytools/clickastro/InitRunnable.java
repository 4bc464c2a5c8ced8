package com.galnoto.astrologytools.clickastro;

/**
 * Start-up thread started in onCreate when online. The start itself (consent, usage state, server check)
 * runs on the UI thread, and nothing reads a result of this thread, so it has no work of its own.
 */
final class InitRunnable implements Runnable {
    final SCMainActivity activity;

    InitRunnable(SCMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
    }
}

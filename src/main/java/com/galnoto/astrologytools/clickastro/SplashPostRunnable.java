/*
 * Runs on the activity's handler after SplashDelayRunnable's wait, and calls
 * SCMainActivity.doNothing and then loadUsageState on that activity.
 */
package com.galnoto.astrologytools.clickastro;

final class SplashPostRunnable implements Runnable {
    final SplashDelayRunnable parentTask;

    SplashPostRunnable(SplashDelayRunnable parentTask) {
        this.parentTask = parentTask;
    }

    @Override
    public final void run() {
        // Whatever loadUsageState throws is dropped without a report.
        try {
            SCMainActivity.doNothing();
            parentTask.activity.loadUsageState();
        } catch (Exception ignored) {
        }
    }
}

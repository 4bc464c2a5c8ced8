package com.galnoto.astrologytools.clickastro;

final class SplashPostRunnable implements Runnable {
    final SplashDelayRunnable parentTask;

    SplashPostRunnable(SplashDelayRunnable parentTask) {
        this.parentTask = parentTask;
    }

    @Override
    public final void run() {
        // If prepareLaunch throws, loadUsageState is skipped and nothing is reported.
        try {
            SCMainActivity.doNothing();
            parentTask.activity.loadUsageState();
        } catch (Exception ignored) {
        }
    }
}

package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.util.Calendar;

/**
 * Prepares network and time data before a screen opens. A result of -1 reports code 2 to
 * resultHandler.
 */
final class LoadDataTask extends AsyncTask {
    final SCMainActivity activity;
    /**
     * Must be set before execute, because the failure and first-launch paths call it.
     */
    ResultHandler resultHandler = null;

    LoadDataTask(SCMainActivity activity) {
        this.activity = activity;
    }

    // Returns -1 when the required data could not be fetched, 0 otherwise
    @Override
    protected final Object doInBackground(Object[] params) {
        int status = 0;
        // When offline the status stays 0, so onPostExecute goes on with currentTime unchanged.
        if (AppSettings.isNetworkAvailable((Context) activity.context)) {
            // Cleared so that the first-launch status report must set it again, or the null check
            // fails.
            AppConfig.currentTime = null;
            if (SCMainActivity.firstLaunch) {
                activity.reportAppStatus();
                // Every status field must be present and nonzero. Any missing one fails the load.
                if (AppConfig.statusInfo == null || AppConfig.statusKey == null || AppConfig.currentTime == null ||
                        AppConfig.statusCode == 0 || AppConfig.statusVersion == 0 || AppConfig.statusCount == 0) {
                    status = -1;
                }
            } else if (SCMainActivity.isDateStale()) {
                AppConfig.currentTime = activity.fetchServerTime();
                // Stamped even when the server time comes back null.
                SCMainActivity.lastCheckTime = Calendar.getInstance();
                if (AppConfig.currentTime == null) {
                    status = -1;
                }
            } else {
                // The date is fresh, so the local clock is used with no server call.
                AppConfig.currentTime = Calendar.getInstance();
            }
        }
        return status;
    }

    @Override
    protected final void onPostExecute(Object result) {
        Integer status = (Integer) result;
        if (status == -1) {
            resultHandler.onLoadFinished(2);
            return;
        }
        if (!SCMainActivity.firstLaunch) {
            if (status == -1) {
                AppConfig.currentTime = Calendar.getInstance();
            }
            activity.loadScreen(AppState.selectedPosition);
            return;
        }
        // From here on, only the first launch runs.
        activity.onlinePrefs = activity.getSharedPreferences("ONLINEPROT", 0);
        if (AppConfig.subscriptionMode) {
            if (!AppConfig.isSubscriptionExpired()) {
                // The counters reset only when the subscription turns from inactive to active, so
                // repeat launches keep them.
                if (!AppState.activeSubscription) {
                    AppConfig.dailyUsage = 0;
                    AppConfig.totalUsage = 0;
                    AppState.activeSubscription = true;
                }
            } else {
                AppState.activeSubscription = false;
            }
            SharedPreferences.Editor editor = activity.onlinePrefs.edit();
            editor.putBoolean("active_subscription", AppState.activeSubscription);
            editor.apply();
        }
        // Once stored true, offline_expired is never overwritten. The in-memory flag is then
        // reloaded from prefs.
        if (!activity.onlinePrefs.getBoolean("offline_expired", false)) {
            SharedPreferences.Editor editor = activity.onlinePrefs.edit();
            editor.putBoolean("offline_expired", AppConfig.offlineExpired);
            editor.apply();
        }
        AppConfig.offlineExpired = activity.onlinePrefs.getBoolean("offline_expired", false);
        AccessMode mode = activity.computeAccessState(true);
        activity.openDefaultScreen();
        // ModeAExpired gets a message that depends on the subscription mode. The three other modes
        // each get their own message.
        if (mode == AccessMode.ModeAExpired) {
            if (AppConfig.subscriptionMode) {
                DialogHelper.showExpiryMessage(activity.context, ExpiryMessage.SUBSCRIPTION_EXPIRED);
            } else {
                DialogHelper.showExpiryMessage(activity.context, ExpiryMessage.MODE_A_EXPIRED);
            }
        }
        if (mode == AccessMode.ModeBZExpired) {
            DialogHelper.showExpiryMessage(activity.context, ExpiryMessage.MODE_BZ_EXPIRED);
        } else if (mode == AccessMode.ModeZDailyExpired) {
            DialogHelper.showExpiryMessage(activity.context, ExpiryMessage.MODE_Z_DAILY_EXPIRED);
        } else if (mode == AccessMode.ModeZTotalExpired) {
            DialogHelper.showExpiryMessage(activity.context, ExpiryMessage.MODE_Z_TOTAL_EXPIRED);
        }
        // Cleared before handler code 1 is sent, so later runs skip the first-launch setup.
        SCMainActivity.firstLaunch = false;
        SCMainActivity.finishOnlineSetup(activity);
        resultHandler.onLoadFinished(1);
    }

    @Override
    protected final void onPreExecute() {
        // Progress is shown only for a place change after the first launch while online.
        if (AppState.placeUpdated && !SCMainActivity.firstLaunch
                && AppSettings.isNetworkAvailable((Context) activity.context)) {
            AppSettings.showProgress((Context) activity.context);
        }
    }
}

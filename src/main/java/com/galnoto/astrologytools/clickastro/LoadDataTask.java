/*
 * Runs the online check for SCMainActivity in the background and applies the result on the main
 * thread. doInBackground returns -1 on a failed fetch and 0 otherwise. onPostExecute sends a
 * failure to resultHandler.onNavigate(2) and later runs to handleAccessDenied. On the first launch
 * it persists the subscription and offline flags, opens the default screen, shows any expiry
 * message and calls onNavigate(1). resultHandler must be set before execute.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.util.Calendar;

final class LoadDataTask extends AsyncTask {
    final SCMainActivity activity;
    ResultHandler resultHandler = null;

    LoadDataTask(SCMainActivity activity) {
        this.activity = activity;
    }

    // Returns -1 when the required data could not be fetched, 0 otherwise
    @Override
    protected final Object doInBackground(Object[] params) {
        int status = 0;
        // Without a network nothing is touched and 0 is returned, so a first launch still goes
        // ahead with the previous currentTime.
        if (AppSettings.isNetworkAvailable((Context) activity.context)) {
            // Cleared here so the first-launch check fails unless currentTime is set again during
            // sendInitRequest.
            OnlineProtection.currentTime = null;
            if (SCMainActivity.firstLaunch) {
                activity.sendInitRequest();
                // If any of these six values is still null or zero after the request, the fetch
                // counts as failed.
                if (OnlineProtection.statusInfo == null || OnlineProtection.statusKey == null || OnlineProtection.currentTime == null ||
                        OnlineProtection.statusCode == 0 || OnlineProtection.statusVersion == 0 || OnlineProtection.statusCount == 0) {
                    status = -1;
                }
            } else if (SCMainActivity.isRecheckDue()) {
                OnlineProtection.currentTime = activity.fetchServerDate();
                // The check time is recorded even when the fetch fails.
                SCMainActivity.lastCheckTime = Calendar.getInstance();
                if (OnlineProtection.currentTime == null) {
                    status = -1;
                }
            } else {
                OnlineProtection.currentTime = Calendar.getInstance();
            }
        }
        return status;
    }

    @Override
    protected final void onPostExecute(Object result) {
        Integer status = (Integer) result;
        if (status == -1) {
            resultHandler.onNavigate(2);
            return;
        }
        if (!SCMainActivity.firstLaunch) {
            if (status == -1) {
                OnlineProtection.currentTime = Calendar.getInstance();
            }
            activity.handleAccessDenied(AppGlobals.selectedPosition);
            return;
        }
        activity.onlinePrefs = activity.getSharedPreferences("ONLINEPROT", 0);
        if (OnlineProtection.subscriptionMode) {
            // A subscription that is unexpired but not yet active resets both usage counters once,
            // at the moment it turns active.
            if (!OnlineProtection.isSubscriptionExpired()) {
                if (!AppGlobals.activeSubscription) {
                    OnlineProtection.dailyUsage = 0;
                    OnlineProtection.totalOfflineUsage = 0;
                    AppGlobals.activeSubscription = true;
                }
            } else {
                AppGlobals.activeSubscription = false;
            }
            SharedPreferences.Editor editor = activity.onlinePrefs.edit();
            editor.putBoolean("active_subscription", AppGlobals.activeSubscription);
            editor.apply();
        }
        // offline_expired is sticky because it is written only while the stored value is false.
        // For example, a stored false with the in-memory flag true stores true; a later launch
        // with the flag false leaves true stored, and the read below sets the flag back to true.
        if (!activity.onlinePrefs.getBoolean("offline_expired", false)) {
            SharedPreferences.Editor editor = activity.onlinePrefs.edit();
            editor.putBoolean("offline_expired", OnlineProtection.offlineExpired);
            editor.apply();
        }
        // apply() updates the in-memory preferences at once, so this read sees the value just put.
        OnlineProtection.offlineExpired = activity.onlinePrefs.getBoolean("offline_expired", false);
        AccessMode mode = activity.computeAccessState(true);
        activity.openDefaultScreen();
        // mode holds a single value, so at most one expiry message is shown.
        if (mode == AccessMode.ModeAExpired) {
            if (OnlineProtection.subscriptionMode) {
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
        SCMainActivity.firstLaunch = false;
        SCMainActivity.markNeedsRefresh(activity);
        resultHandler.onNavigate(1);
    }

    @Override
    protected final void onPreExecute() {
        if (AppGlobals.placeUpdated && !SCMainActivity.firstLaunch
                && AppSettings.isNetworkAvailable((Context) activity.context)) {
            AppSettings.showProgress((Context) activity.context);
        }
    }
}

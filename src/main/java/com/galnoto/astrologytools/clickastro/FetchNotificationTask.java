package com.galnoto.astrologytools.clickastro;

import android.os.AsyncTask;

/**
 * Fetches and posts the server's notification off the main thread, then stops the service.
 */
final class FetchNotificationTask extends AsyncTask<Void, Void, Void> {
    final NotificationService service;

    FetchNotificationTask(NotificationService service) {
        this.service = service;
    }

    @Override
    protected Void doInBackground(Void... params) {
        NotificationService.showServerNotification(service);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        service.stopSelf();
    }
}

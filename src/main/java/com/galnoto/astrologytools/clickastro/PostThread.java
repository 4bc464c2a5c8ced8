package com.galnoto.astrologytools.clickastro;

/**
 * Sends a PostRequest off the calling thread; the reply and any failure are only logged.
 */
final class PostThread extends Thread {
    final PostRequest request;

    PostThread(PostRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        try {
            request.send();
        } catch (Exception ex) {
            DebugLog.print("POST failed: " + ex);
        }
    }
}

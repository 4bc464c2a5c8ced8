// Stand-in for com.google.android.gms.common.api.PendingResult: hands its ready result to the callback on the main thread.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public final class PendingResult {
    private final ab result;

    public PendingResult(ab result) {
        this.result = result;
    }

    /** setResultCallback. */
    public void a(final ResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(result));
    }
}

// Stand-in for com.google.android.gms.common.api.Status.
package com.google.android.gms.common.api;

/**
 * Holds no resolution intent, unlike Google's Status.
 */
public final class Status {
    private final int code;
    private final String message;

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean isSuccess() {
        return code <= 0;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + message + "}";
    }
}

// Stand-in for com.google.android.gms.common.api.ResultCallback (onResult is obfuscated a).
package com.google.android.gms.common.api;

public interface ResultCallback {
    void a(ab result);
}

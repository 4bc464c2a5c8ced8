// Stand-in for the obfuscated name (ac) of com.google.android.gms.common.api.ResultCallback.
package com.google.android.gms.common.api;

public interface ac extends ResultCallback {
}

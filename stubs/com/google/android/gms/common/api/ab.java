// Stand-in for com.google.android.gms.common.api.Result (obfuscated name ab).
package com.google.android.gms.common.api;

public interface ab {
}

// Stand-in for GooglePlayServicesNotAvailableException (obfuscated name d).
package com.google.android.gms.common;

public class d extends Exception {
}

// Stand-in for GooglePlayServicesRepairableException (obfuscated name e).
package com.google.android.gms.common;

public class e extends Exception {
}

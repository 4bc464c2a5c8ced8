// Stand-in for com.google.android.gms.common.GooglePlayServicesNotAvailableException.
package com.google.android.gms.common;

/**
 * Carries no error code, unlike the library's.
 */
public class GooglePlayServicesNotAvailableException extends Exception {
}

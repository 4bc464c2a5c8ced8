// Stand-in for com.google.android.gms.common.GooglePlayServicesRepairableException.
package com.google.android.gms.common;

/**
 * No connection status code, unlike Google's.
 */
public class GooglePlayServicesRepairableException extends Exception {
}

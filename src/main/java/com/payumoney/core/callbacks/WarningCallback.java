/*
 * Receives warning messages during payment initiation and from the login fragment.
 */
package com.payumoney.core.callbacks;

public interface WarningCallback extends BaseCallback {
    void onWarning(String message);
}

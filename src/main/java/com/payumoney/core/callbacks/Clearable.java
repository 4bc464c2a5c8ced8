/*
 * Implemented by objects that can discard the events they have stored.
 */
package com.payumoney.core.callbacks;

public interface Clearable {
    void clearStoredEvents();
}

package com.payumoney.core.entity;

/**
 * Transaction status.
 */
public enum k {
    SUCCESSFUL, FAILED, CANCELLED
}

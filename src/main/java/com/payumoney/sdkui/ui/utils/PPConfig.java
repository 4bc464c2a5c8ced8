/*
 * Holds one process-wide settings object created eagerly at class load. The `walletDisabled` flag
 * starts false.
 */
package com.payumoney.sdkui.ui.utils;

/**
 * Payment-screen settings of the merchant.
 */
public final class PPConfig {
    private static final PPConfig instance = new PPConfig();
    private boolean walletDisabled;

    public static PPConfig getInstance() {
        return instance;
    }

    public boolean isWalletDisabled() {
        return walletDisabled;
    }
}

package com.payumoney.core.response;

/**
 * The payer's account as the server reports it; the wallet balance is what the payment screens use.
 */
public class UserDetail {
    private final double balance;

    public UserDetail(double balance) {
        this.balance = balance;
    }

    public double getBalance() {
        return balance;
    }
}

/*
 * Carries a payment's outcome and raw response between components. As a Parcelable it writes the
 * status by enum name, then the response string, and CREATOR reads them back in the same order.
 */
package com.payumoney.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of a payment: its status and the payment response JSON (null when none arrived).
 */
public class TransactionResponse implements Parcelable {
    private final String payuResponse;
    private final TransactionStatus transactionStatus;

    /**
     * Transaction status.
     */
    public enum TransactionStatus {
        SUCCESSFUL, FAILED, CANCELLED
    }

    public TransactionResponse(TransactionStatus transactionStatus, String payuResponse) {
        this.transactionStatus = transactionStatus;
        this.payuResponse = payuResponse;
    }

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }

    public String getPayuResponse() {
        return payuResponse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The status must be non-null, because `name()` is called on it. The response may be null,
        // since `writeString` accepts null.
        out.writeString(transactionStatus.name());
        out.writeString(payuResponse);
    }

    public static final Creator<TransactionResponse> CREATOR = new Creator<TransactionResponse>() {
        @Override
        public TransactionResponse createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the status string is read before the
            // response string, matching the write order. An unknown name makes `valueOf` throw
            // `IllegalArgumentException`.
            return new TransactionResponse(TransactionStatus.valueOf(in.readString()), in.readString());
        }

        @Override
        public TransactionResponse[] newArray(int size) {
            return new TransactionResponse[size];
        }
    };
}

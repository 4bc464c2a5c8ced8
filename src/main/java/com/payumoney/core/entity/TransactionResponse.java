package com.payumoney.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of a payment: its status and the payment response JSON (null when none arrived).
 */
public class TransactionResponse implements Parcelable {
    public String a;
    private final k status;

    public TransactionResponse(k status, String payuResponse) {
        this.status = status;
        this.a = payuResponse;
    }

    public k a() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(status.name());
        out.writeString(a);
    }

    public static final Creator<TransactionResponse> CREATOR = new Creator<TransactionResponse>() {
        @Override
        public TransactionResponse createFromParcel(Parcel in) {
            return new TransactionResponse(k.valueOf(in.readString()), in.readString());
        }

        @Override
        public TransactionResponse[] newArray(int size) {
            return new TransactionResponse[size];
        }
    };
}

/*
 * Parcelable carrier for a payment result message, so it can cross the binder in IPayService.
 */
package com.star.paymentlibrary.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class PayResultInfo implements Parcelable {

    public PayResultInfo(){

    }

    //支付结果信息
    String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads back in the same order this method writes, so a new field
        // must be added to both at the same position.
        dest.writeString(this.message);
    }

    protected PayResultInfo(Parcel in) {
        this.message = in.readString();
    }

    public static final Creator<PayResultInfo> CREATOR = new Creator<PayResultInfo>() {
        @Override
        public PayResultInfo createFromParcel(Parcel source) {
            return new PayResultInfo(source);
        }

        @Override
        public PayResultInfo[] newArray(int size) {
            return new PayResultInfo[size];
        }
    };
}

/*
 * Callback that receives a payment outcome as a PayResultInfo.
 */
package com.star.paymentlibrary.callback;

import com.star.paymentlibrary.aidl.PayResultInfo;

public interface PayResultListener {

    void onPayResult(PayResultInfo payResultInfo);
}

package com.star.paymentlibrary;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.star.paymentlibrary.aidl.IPayService;
import com.star.paymentlibrary.aidl.PayResultInfo;

/**
 * 支付结果服务：when startPay hands the payment to the StarTimes video app (telling it this app's package), that app
 * binds this service and reports the result through IPayService; it reaches the listener as the H5 page's does.
 */
public class PayService extends Service {

    private final IPayService.Stub binder = new IPayService.Stub() {
        @Override
        public void onPayResult(PayResultInfo result) {
            // onPayResult runs on a binder thread, so the result goes to PayManager's handler as
            // message 1 and is not handled here.
            PayManager.handler.obtainMessage(1, result).sendToTarget();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}

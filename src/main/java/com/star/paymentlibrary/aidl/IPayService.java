/*
 * Binder-side receiver for a payment result sent from another process. Stub registers itself under
 * the interface descriptor and unpacks incoming transaction 1 into a PayResultInfo. It then passes
 * that result to onPayResult, which subclasses implement.
 */
package com.star.paymentlibrary.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPayService extends IInterface{

    abstract class Stub extends Binder implements IPayService{

        public Stub(){
            // Registers this object as the local implementation for the descriptor, so lookups in
            // the same process get it without a proxy.
            this.attachInterface(this,"com.star.paymentlibrary.aidl.IPayService");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code){
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.star.paymentlibrary.aidl.IPayService");
                    return true;
                case 1:
                    data.enforceInterface("com.star.paymentlibrary.aidl.IPayService");
                    PayResultInfo _arg0;
                    // A leading int of 0 marks a null result; any other value means a
                    // PayResultInfo follows in the parcel.
                    if(0!=data.readInt()){
                        _arg0=PayResultInfo.CREATOR.createFromParcel(data);
                    }else{
                        _arg0=null;
                    }
                    this.onPayResult(_arg0);
                    reply.writeNoException();
                    return true;
            }
            // Codes not handled above fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }


    void onPayResult(PayResultInfo result);




}

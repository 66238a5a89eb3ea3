// Stand-in for UnionPay's HCE bank-service interface (a device service of the UnionPay wallet,
// which can't be had here). The app's HCEBankService answers through its Stub, a plain local
// Binder: no wallet binds to it, so no call arrives across processes.
package com.unionpay.mobile.android.hce.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IHCEBankService extends IInterface {

    String getCardInfo(String signature, String data, IHCECallback callback) throws RemoteException;

    void getPayInfo(String encryptedCardId, String encryptedTagInfo, String reserved, IHCECallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IHCEBankService {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

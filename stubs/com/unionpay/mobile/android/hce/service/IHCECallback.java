// Stand-in for UnionPay's HCE bank-service callback (the UnionPay wallet binds to the app's
// HCEBankService and passes this; neither the wallet nor its AIDL can be had here).
package com.unionpay.mobile.android.hce.service;

import android.os.RemoteException;

public interface IHCECallback {

    void onResult(String result, String reserved) throws RemoteException;

    void onError(String message) throws RemoteException;
}

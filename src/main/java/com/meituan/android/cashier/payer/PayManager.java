/*
 * Dispatches a payment to the handler registered for a channel key and relays the outcome to one
 * caller-supplied callback. startPay stores the callback, looks up the handler through
 * PayerFactory and calls its pay with the two remaining strings. Handlers that finish at once, or
 * code that learns the outcome later, call notifyResult on the same singleton. Only one callback
 * is held at a time, so a second startPay replaces the first caller's callback. A result is
 * dropped when no callback is set or when the callback is an Activity that is finishing.
 */
package com.meituan.android.cashier.payer;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The field is volatile so that the double-checked locking in getInstance gives other threads
     * a fully built instance.
     */
    private static volatile PayManager instance;
    /**
     * This field is public and each startPay overwrites it; it is the only receiver that
     * notifyResult uses.
     */
    public ResultCallback callback;

    public interface ResultCallback {
        void onResult(String str, int i, PayResult2 payResult2);
    }

    public static PayManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "712592451d555b7b6eda34c5d8c8be4a", 4611686018427387904L)) {
            return (PayManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "712592451d555b7b6eda34c5d8c8be4a");
        }
        // The first check avoids locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from creating two managers.
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    public final void startPay(Activity activity, String str, String str2, String str3, ResultCallback resultCallback) {
        Object[] objArr = {activity, str, str2, str3, resultCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1306503edd8ea04d2018939cc1e8e0d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1306503edd8ea04d2018939cc1e8e0d6");
            return;
        }
        // The callback is stored before the handler runs, because some handlers, such as credit
        // and wxnppay, call notifyResult synchronously from pay.
        this.callback = resultCallback;
        checkCallback(str);
        // With an empty or null channel key, or a key that has no registered handler, no handler
        // runs and nothing is reported from here.
        if (!TextUtils.isEmpty(str)) {
            BasePayer payer = PayerFactory.getPayer(str);
            if (payer != null) {
                payer.pay(activity, str2, str3);
            }
        }
    }

    private boolean isCallbackValid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0fc974ff01c56898dd7f228dc6ffae26", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0fc974ff01c56898dd7f228dc6ffae26")).booleanValue();
        }
        boolean z = this.callback != null;
        // A non-Activity callback is valid whenever it is non-null. An Activity callback also must
        // not be finishing.
        if (!(this.callback instanceof Activity)) {
            return z;
        }
        return z && !((Activity) this.callback).isFinishing();
    }

    public final void notifyResult(String str, int i, PayResult2 payResult2) {
        Object[] objArr = {str, Integer.valueOf(i), payResult2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dee39127da64ba6f1c3fffe915d2fbae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dee39127da64ba6f1c3fffe915d2fbae");
        } else if (isCallbackValid()) {
            this.callback.onResult(str, i, payResult2);
        }
    }

    private void checkCallback(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "570f0bd460c1986f76c98f0923d040a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "570f0bd460c1986f76c98f0923d040a8");
            return;
        }
        isCallbackValid();
    }
}

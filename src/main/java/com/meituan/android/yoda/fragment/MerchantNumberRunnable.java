/*
 * Defers a call to MerchantTradeNumber.submitPayOrder on the MerchantTradeNumber captured at
 * creation, so the call can be posted or scheduled as a plain Runnable.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MerchantNumberRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction, so every run passes this same object; running the runnable twice
     * calls submitPayOrder twice on it.
     */
    private final MerchantTradeNumber merchantTradeNumber;

    private MerchantNumberRunnable(MerchantTradeNumber merchantTradeNumber) {
        this.merchantTradeNumber = merchantTradeNumber;
    }

    public static Runnable create(MerchantTradeNumber merchantTradeNumber) {
        Object[] objArr = {merchantTradeNumber};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported redirect returns the dispatched result, cast to Runnable, in place of a new
        // instance.
        if (PatchProxy.isSupport(objArr, null, redirect, true, "218e9b5b2d02ee711b0d0d9b82fcf70e", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, redirect, true, "218e9b5b2d02ee711b0d0d9b82fcf70e");
        }
        return new MerchantNumberRunnable(merchantTradeNumber);
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // objArr is empty because run takes no arguments; when redirected, submitPayOrder is
        // skipped.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "f3d3068793016cf2fa21d2ac7dbbc4cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "f3d3068793016cf2fa21d2ac7dbbc4cb");
        } else {
            MerchantTradeNumber.submitPayOrder(this.merchantTradeNumber);
        }
    }
}

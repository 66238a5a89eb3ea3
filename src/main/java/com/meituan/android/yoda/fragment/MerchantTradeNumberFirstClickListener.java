/*
 * Makes a MerchantTradeNumber usable as a View.OnClickListener: a click passes the tradeNumber and
 * the clicked view to the static MerchantTradeNumber.handleFirstClick. The constructor is private,
 * so instances come from create. Both create and onClick check PatchProxy.isSupport before their
 * own body and let accessDispatch run instead when it returns true.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MerchantTradeNumberFirstClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once at construction and shared by every click this listener receives.
     */
    private final MerchantTradeNumber tradeNumber;

    private MerchantTradeNumberFirstClickListener(MerchantTradeNumber tradeNumber) {
        this.tradeNumber = tradeNumber;
    }

    public static View.OnClickListener create(MerchantTradeNumber tradeNumber) {
        Object[] objArr = {tradeNumber};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A patched create returns the dispatch result cast to View.OnClickListener and never
        // reaches the constructor.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6446edf6c8ac0a774e21537f3f571e47", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6446edf6c8ac0a774e21537f3f571e47");
        }
        return new MerchantTradeNumberFirstClickListener(tradeNumber);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1c868e9165bbeb857732c19e0ea3fb86", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1c868e9165bbeb857732c19e0ea3fb86");
        } else {
            MerchantTradeNumber.handleFirstClick(this.tradeNumber, view);
        }
    }
}

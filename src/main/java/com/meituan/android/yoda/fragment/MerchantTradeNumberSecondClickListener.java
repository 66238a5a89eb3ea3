/*
 * Lets a MerchantTradeNumber receive clicks as a View.OnClickListener whose onClick hands the
 * tradeNumber and the clicked view to the static MerchantTradeNumber.handleSecondClick. create is
 * the way to obtain one, the constructor being private. Both methods first test
 * PatchProxy.isSupport and, on true, return through accessDispatch without running the local code.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MerchantTradeNumberSecondClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Final reference fixed by create, so each click on the same listener targets the same
     * tradeNumber.
     */
    private final MerchantTradeNumber tradeNumber;

    private MerchantTradeNumberSecondClickListener(MerchantTradeNumber tradeNumber) {
        this.tradeNumber = tradeNumber;
    }

    public static View.OnClickListener create(MerchantTradeNumber tradeNumber) {
        Object[] objArr = {tradeNumber};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch handles create, its result is cast to View.OnClickListener and returned in
        // place of a new instance.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "75ae16f6bba0cfe1e23a3ff40e4759b3", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "75ae16f6bba0cfe1e23a3ff40e4759b3");
        }
        return new MerchantTradeNumberSecondClickListener(tradeNumber);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "01029c2a56d78f2381f7de5241036092", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "01029c2a56d78f2381f7de5241036092");
        } else {
            MerchantTradeNumber.handleSecondClick(this.tradeNumber, view);
        }
    }
}

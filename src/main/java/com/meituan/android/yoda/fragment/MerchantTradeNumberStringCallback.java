/*
 * Bridges an InputListener<String> to MerchantTradeNumber. Each onInput string, null included, is
 * passed unchanged with the wrapped tradeNumber to the static
 * MerchantTradeNumber.handleStringResult, unless PatchProxy reports a patch, in which case
 * accessDispatch receives it instead.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.interfaces.InputListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MerchantTradeNumberStringCallback implements InputListener<String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final MerchantTradeNumber tradeNumber;

    /**
     * Public constructor, so callers build this callback directly rather than through a create
     * factory.
     */
    public MerchantTradeNumberStringCallback(MerchantTradeNumber tradeNumber) {
        this.tradeNumber = tradeNumber;
    }

    @Override // com.meituan.android.yoda.interfaces.InputListener
    public void onInput(String obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4cb9c1243442e6d1a75f50f3fd53fe52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4cb9c1243442e6d1a75f50f3fd53fe52");
        } else {
            MerchantTradeNumber.handleStringResult(this.tradeNumber, obj);
        }
    }
}

/*
 * Bridges an InputListener<Boolean> to MerchantTradeNumber. Each onInput value, null included,
 * goes unchanged to the static MerchantTradeNumber.handleBooleanResult with the wrapped
 * tradeNumber, unless PatchProxy reports a patch, in which case accessDispatch gets the value
 * instead.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.interfaces.InputListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MerchantTradeNumberBooleanCallback implements InputListener<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final MerchantTradeNumber tradeNumber;

    /**
     * Public constructor; unlike the click listeners there is no create factory for this callback.
     */
    public MerchantTradeNumberBooleanCallback(MerchantTradeNumber tradeNumber) {
        this.tradeNumber = tradeNumber;
    }

    @Override // com.meituan.android.yoda.interfaces.InputListener
    public void onInput(Boolean obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "465718a5ae5bc427451dc3e13b96e7db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "465718a5ae5bc427451dc3e13b96e7db");
        } else {
            MerchantTradeNumber.handleBooleanResult(this.tradeNumber, obj);
        }
    }
}

/*
 * Adapts MerchantTradeNumber to OtherTypeListener: onEvent calls the static
 * MerchantTradeNumber.handleOtherType with the wrapped tradeNumber, or defers to
 * PatchProxy.accessDispatch when a patch is reported.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.interfaces.OtherTypeListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MerchantTradeNumberCallback implements OtherTypeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final MerchantTradeNumber tradeNumber;

    public MerchantTradeNumberCallback(MerchantTradeNumber tradeNumber) {
        this.tradeNumber = tradeNumber;
    }

    @Override // com.meituan.android.yoda.interfaces.OtherTypeListener
    public void onEvent() {
        // onEvent carries no data, so PatchProxy receives an empty argument array and
        // handleOtherType is given only the tradeNumber.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2ba6f322db9cbbdbd7503562e53f701e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2ba6f322db9cbbdbd7503562e53f701e");
        } else {
            MerchantTradeNumber.handleOtherType(this.tradeNumber);
        }
    }
}

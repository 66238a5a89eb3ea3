/*
 * Adapts an OrderPreviewBean to HomeSendAddressView.AddressDegradeListener. Each query calls
 * SendPreviewFragment.isAddressDegrade on the bean held since construction and works the answer
 * out again each time rather than caching it.
 */
package com.meituan.android.legwork.ui.abfragment;

import com.meituan.android.legwork.bean.preview.OrderPreviewBean;
import com.meituan.android.legwork.ui.component.homesend.HomeSendAddressView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderPreviewChecker implements HomeSendAddressView.AddressDegradeListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Held by reference, so every query checks the same bean that was given to the constructor.
     */
    private final OrderPreviewBean orderPreview;

    public OrderPreviewChecker(OrderPreviewBean orderPreviewBean) {
        this.orderPreview = orderPreviewBean;
    }

    @Override
    public final boolean isAddressDegraded() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
        }
        // A patch redirect that supports the call answers instead of this static check.
        return SendPreviewFragment.isAddressDegrade(this.orderPreview);
    }
}

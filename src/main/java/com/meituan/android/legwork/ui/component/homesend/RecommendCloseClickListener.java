/*
 * Click listener for the close button of the suggestion pop. It keeps the address view and
 * callback given to create and forwards each click to onRecommendCloseClicked on that view.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RecommendCloseClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final HomeSendAddressView.RecommendPopCallback callback;
    private final DefaultHomeSendAddressView addressView;

    /**
     * Private, so instances come only from create.
     */
    private RecommendCloseClickListener(DefaultHomeSendAddressView addressView,
                                        HomeSendAddressView.RecommendPopCallback callback) {
        this.addressView = addressView;
        this.callback = callback;
    }

    public static View.OnClickListener create(DefaultHomeSendAddressView addressView,
                                              HomeSendAddressView.RecommendPopCallback callback) {
        // The static factory has no instance, so PatchProxy is given null as the target and true
        // as the static flag.
        if (PatchProxy.isSupport(new Object[]{addressView, callback}, null, changeQuickRedirect, true, "749e2091d36abf396f68f428d659207a", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{addressView, callback}, null, changeQuickRedirect, true, "749e2091d36abf396f68f428d659207a");
        }

        return new RecommendCloseClickListener(addressView, callback);
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "e9bf5e583224c153ea5e5b68b0ffe345", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "e9bf5e583224c153ea5e5b68b0ffe345");
            return;
        }
        // The clicked view and the stored callback are passed along; the address view then hides
        // the pop and notifies the callback of the close.
        addressView.onRecommendCloseClicked(callback, view);
    }
}

/*
 * Click listener that routes a tap back to a DefaultHomeSendAddressView together with a saved
 * RecommendPopCallback. create is the only way to build one, since the constructor is private.
 * onClick hands the callback and the clicked view to addressView.onRecommendPopClicked. Both
 * references are final and are fixed when the listener is created.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RecommendPopClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final DefaultHomeSendAddressView addressView;
    private final HomeSendAddressView.RecommendPopCallback callback;

    private RecommendPopClickListener(DefaultHomeSendAddressView addressView,
                                      HomeSendAddressView.RecommendPopCallback callback) {
        this.addressView = addressView;
        this.callback = callback;
    }

    /**
     * Static factory returning a new listener per call; its PatchProxy check passes null as the
     * target because no instance exists yet.
     */
    public static View.OnClickListener create(DefaultHomeSendAddressView addressView,
                                              HomeSendAddressView.RecommendPopCallback callback) {
        if (PatchProxy.isSupport(new Object[]{addressView, callback}, null, changeQuickRedirect, true, "065b883ceb07e14e11b7be0adb3ae709", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{addressView, callback}, null, changeQuickRedirect, true, "065b883ceb07e14e11b7be0adb3ae709");
        }

        return new RecommendPopClickListener(addressView, callback);
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "aeae18955919b19259b0e1f9099a8bbb", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "aeae18955919b19259b0e1f9099a8bbb");
            return;
        }
        // Each click calls the address view with the callback given at creation and the view that
        // was clicked.
        addressView.onRecommendPopClicked(callback, view);
    }
}

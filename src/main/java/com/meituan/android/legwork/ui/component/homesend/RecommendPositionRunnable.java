/*
 * Runnable that showRecommendPop posts on the pop view. When it runs, it asks the stored address
 * view to move the pop under the sender address, measured against the stored container.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RecommendPositionRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final DefaultHomeSendAddressView addressView;
    /**
     * Kept so that the coordinate conversion uses the same container the pop was added to.
     */
    private final ViewGroup container;

    private RecommendPositionRunnable(DefaultHomeSendAddressView addressView,
                                      ViewGroup container) {
        this.addressView = addressView;
        this.container = container;
    }

    public static Runnable create(DefaultHomeSendAddressView addressView,
                                  ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{addressView, container}, null, changeQuickRedirect, true, "6b1d390ceab83c0055c10de6eb508aa3", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{addressView, container}, null, changeQuickRedirect, true, "6b1d390ceab83c0055c10de6eb508aa3");
        }

        return new RecommendPositionRunnable(addressView, container);
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c23cf598d12d5e52ac10f1f70dedf4e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c23cf598d12d5e52ac10f1f70dedf4e6");
            return;
        }
        // Runs on the UI thread through View.post, after the pop has been added, so
        // onRecommendPositionUpdated reads positions from the updated layout.
        addressView.onRecommendPositionUpdated(container);
    }
}

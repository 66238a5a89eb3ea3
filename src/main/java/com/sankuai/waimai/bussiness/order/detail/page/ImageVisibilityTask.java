/*
 * Delayed task, posted by ImageLayoutListener, that reveals the measured image after its layout
 * has been rewritten. It reaches the controller through the listener's pageController field.
 */
package com.sankuai.waimai.bussiness.order.detail.page;

import android.view.View;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImageVisibilityTask implements Runnable {

    public static ChangeQuickRedirect quickRedirect;
    public final ImageLayoutListener listener;

    public ImageVisibilityTask(ImageLayoutListener imageLayoutListener) {
        this.listener = imageLayoutListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "41763f4bcc93321f817abef97f2d8740", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "41763f4bcc93321f817abef97f2d8740");
        } else {
            // While the floating view is shown, the image stays INVISIBLE, which unlike GONE keeps
            // its laid-out space and margins.
            this.listener.pageController.imageView.setVisibility(this.listener.pageController.controller.isFloatingViewShown() ? View.INVISIBLE : View.VISIBLE);
        }
    }
}

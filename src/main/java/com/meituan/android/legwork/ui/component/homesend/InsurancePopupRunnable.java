/*
 * Wraps SendPreviewOthersView.updatePopupPosition in a Runnable, so the position update can be
 * handed to any API that takes one and run later. The presenter reference is fixed at creation, so
 * every run updates the same presenter. The private constructor makes create the only way to build
 * one. Both create and run defer to PatchProxy when a patch accepts the call.
 */
package com.meituan.android.legwork.ui.component.homesend;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InsurancePopupRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final SendPreviewOthersView presenter;

    private InsurancePopupRunnable(SendPreviewOthersView presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(SendPreviewOthersView presenter) {
        Object[] objArr = {presenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "18df8aa3f51b06c08d4633d935b6fbb9", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "18df8aa3f51b06c08d4633d935b6fbb9");
        }
        return new InsurancePopupRunnable(presenter);
    }

    @Override // java.lang.Runnable
    public final void run() {
        // run takes no arguments, so the patch argument array is empty.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ba3f1e78abe6f3ec245af0f8b0d44ea0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ba3f1e78abe6f3ec245af0f8b0d44ea0");
            return;
        }
        presenter.updatePopupPosition();
    }
}

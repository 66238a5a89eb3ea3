/*
 * Routes a click to SendPreviewOthersView.onMoreServiceClicked with the clicked view. The
 * presenter is fixed when the listener is built. The constructor is private, so create is the only
 * way to get an instance. Before doing their own work, create and onClick each ask PatchProxy
 * whether a patch in changeQuickRedirect takes the call, and return early if one does.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InitOthersSecondClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final SendPreviewOthersView presenter;

    private InitOthersSecondClickListener(SendPreviewOthersView presenter) {
        this.presenter = presenter;
    }

    /**
     * The patch check passes a null target because this factory is static. A patch can supply the
     * listener in place of a new instance.
     */
    public static View.OnClickListener create(SendPreviewOthersView presenter) {
        Object[] objArr = {presenter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a0f008b610c929f3bc5940338087b7a8", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a0f008b610c929f3bc5940338087b7a8");
        }
        return new InitOthersSecondClickListener(presenter);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3219ba99f021a40b2fbddcccca8d2d4f", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3219ba99f021a40b2fbddcccca8d2d4f");
            return;
        }
        presenter.onMoreServiceClicked(view);
    }
}

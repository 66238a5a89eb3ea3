/*
 * Closes ShopCloseDialogFragment when its close control is clicked, without reporting anything;
 * apart from the Robust patch checks, the only work is dismiss.
 */
package com.meituan.android.legwork.ui.dialog;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 关闭弹框
 */
public final class ShopCloseListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private final ShopCloseDialogFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "");
        } else {
            // The fragment's patch check comes after this class's own check, so a class-level
            // patch wins when both apply.
            if (PatchProxy.isSupport(new Object[]{view}, this.fragment, ShopCloseDialogFragment.quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this.fragment, ShopCloseDialogFragment.quickRedirect, false, "");
                return;
            }
            this.fragment.dismiss();
        }
    }

    private ShopCloseListener(ShopCloseDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so this factory is the only way to get an instance, and an
     * active patch may return a different listener.
     */
    public static View.OnClickListener create(ShopCloseDialogFragment fragment) {
        return PatchProxy.isSupport(new Object[]{fragment}, null, quickRedirect, true, "", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, quickRedirect, true, "") : new ShopCloseListener(fragment);
    }
}

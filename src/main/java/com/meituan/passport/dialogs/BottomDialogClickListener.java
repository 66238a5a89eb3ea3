/*
 * Turns a click on any view into closing a BottomDialogFragment: create wraps the fragment, and
 * onClick calls its closeDialog. Each method first asks PatchProxy.isSupport whether a redirect is
 * registered; if one is, PatchProxy.accessDispatch runs in place of the method body.
 */
package com.meituan.passport.dialogs;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BottomDialogClickListener implements View.OnClickListener {
    /**
     * Static hook read by every isSupport check in this class, so it applies to all instances at
     * once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final BottomDialogFragment fragment;

    /**
     * Private, so instances come only from create, which can itself be redirected to return
     * another listener.
     */
    private BottomDialogClickListener(BottomDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BottomDialogFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "e2af08ad7c12f53ce00e1928c0dd9087", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "e2af08ad7c12f53ce00e1928c0dd9087");
        }
        return new BottomDialogClickListener(fragment);
    }


    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "47137d69120a6d3cce3e9b6697cc2cc4", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "47137d69120a6d3cce3e9b6697cc2cc4");
            return;
        }
        BottomDialogFragment fragment = this.fragment;
        // This second check uses the fragment's own hook, so a redirect on the fragment can
        // replace closeDialog; either check passing ends onClick early.
        if (PatchProxy.isSupport(new Object[]{view}, fragment, BottomDialogFragment.changeQuickRedirect, false, "db7a3aa9c876a1f9f1738d015e9303d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, fragment, BottomDialogFragment.changeQuickRedirect, false, "db7a3aa9c876a1f9f1738d015e9303d4");
            return;
        }
        fragment.closeDialog();

    }


}

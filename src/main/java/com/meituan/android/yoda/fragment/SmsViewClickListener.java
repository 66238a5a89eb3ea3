/*
 * Routes a view click to SmsFragment.onDialogDismiss with the fragment captured by create,
 * whatever view was clicked. create and onClick each ask PatchProxy first whether a replacement is
 * available through patchRedirect. If one is, they return through accessDispatch instead.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsViewClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    private final SmsFragment fragment;

    /**
     * Private, so create is the only source of instances.
     */
    private SmsViewClickListener(final SmsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final SmsFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "eee0b8d2344f0e017f42aa8305196b19", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "eee0b8d2344f0e017f42aa8305196b19");
        }
        return new SmsViewClickListener(fragment);
    }

    @Override
    public final void onClick(final View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ef697c9618f7047738667dda115e9d28", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ef697c9618f7047738667dda115e9d28");
            return;
        }
        // The fragment and clicked view are passed in that order to the static handler; the view
        // is not inspected here.
        SmsFragment.onDialogDismiss(fragment, view);
    }
}

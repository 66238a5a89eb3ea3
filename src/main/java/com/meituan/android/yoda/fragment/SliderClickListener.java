/*
 * Routes a view click to SliderDialogFragment.onSliderClick along with the fragment captured by
 * create. Before doing its own work, each of create and onClick asks PatchProxy whether a
 * replacement is available through patchRedirect. If one is, it returns through accessDispatch.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SliderClickListener implements View.OnClickListener {

    /**
     * Static and shared by all instances; each call copies it into a local before checking, so it
     * is read anew every time rather than cached per listener.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final SliderDialogFragment fragment;

    private SliderClickListener(final SliderDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final SliderDialogFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "26f94034415ac46acaeba1007391ac28", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "26f94034415ac46acaeba1007391ac28");
        }
        return new SliderClickListener(fragment);
    }

    @Override
    public final void onClick(final View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c8aab04620a3a3c7f0bb10a2fb2d87f7", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c8aab04620a3a3c7f0bb10a2fb2d87f7");
            return;
        }
        // The fragment goes first, then the clicked view, matching the static handler's parameter
        // order.
        SliderDialogFragment.onSliderClick(fragment, view);
    }
}

/*
 * Sends a tap to SendMapFragment.onGoodsClick. create lets a patch supply the listener, and each
 * click first lets a patch replace the forward.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@SuppressWarnings("unused")
public final class SendMapViewClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * The only state; no per-click data is captured, so one listener can serve any view in the
     * fragment.
     */
    private final SendMapFragment fragment;

    /**
     * Private, so the only way to get an instance is create.
     */
    private SendMapViewClickListener(SendMapFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SendMapFragment fragment) {
        Object[] objects = new Object[]{
                fragment
        };
        ChangeQuickRedirect changeRedirect = SendMapViewClickListener.changeRedirect;
        // If a patch applies, its returned object is cast to View.OnClickListener and used instead
        // of a new instance.
        return PatchProxy.isSupport(objects, null, changeRedirect, true, "7059489c93175add535c190acc62dbb0", 4611686018427387904L
        ) ? (View.OnClickListener)PatchProxy.accessDispatch(objects, null, changeRedirect, true, "7059489c93175add535c190acc62dbb0") : new SendMapViewClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        Object[] objects = new Object[]{
                v
        };
        ChangeQuickRedirect changeRedirect = SendMapViewClickListener.changeRedirect;
        if (PatchProxy.isSupport(objects, this, changeRedirect, false, "11e48e3cc079377d44e669dac54521cd", 4611686018427387906L
        )) {
            PatchProxy.accessDispatch(objects, this, changeRedirect, false, "11e48e3cc079377d44e669dac54521cd");
            return;
        }
        // Reached only when no patch on this class applied; only the tapped view is passed.
        fragment.onGoodsClick(v);
    }
}

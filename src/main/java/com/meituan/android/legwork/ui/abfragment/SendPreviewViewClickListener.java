/*
 * Sends a tap to SendPreviewFragment.onGoodsCategoryClick. create gives a patch the chance to
 * supply the listener, and onClick gives a patch the chance to replace the forward.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@SuppressWarnings("unused")
public final class SendPreviewViewClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * The only state; nothing per-click is captured, so the same listener works for any view it is
     * attached to.
     */
    private final SendPreviewFragment fragment;

    /**
     * Private, so instances are made only through create.
     */
    private SendPreviewViewClickListener(SendPreviewFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SendPreviewFragment fragment) {
        Object[] objects = new Object[]{
                fragment
        };
        ChangeQuickRedirect changeRedirect = SendPreviewViewClickListener.changeRedirect;
        // If a patch applies, its result is cast to View.OnClickListener and returned; otherwise a
        // new instance is built.
        return PatchProxy.isSupport(objects, null, changeRedirect, true, "b9d04d317359d22381b7229f9f4c4d58", 4611686018427387904L
        ) ? (View.OnClickListener)PatchProxy.accessDispatch(objects, null, changeRedirect, true, "b9d04d317359d22381b7229f9f4c4d58") : new SendPreviewViewClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        Object[] objects = new Object[]{
                v
        };
        ChangeQuickRedirect changeRedirect = SendPreviewViewClickListener.changeRedirect;
        if (PatchProxy.isSupport(objects, this, changeRedirect, false, "b93c80141d541453db9c269eb0f59daa", 4611686018427387906L
        )) {
            PatchProxy.accessDispatch(objects, this, changeRedirect, false, "b93c80141d541453db9c269eb0f59daa");
            return;
        }
        // Reached only when no patch took over; only the tapped view is passed on.
        fragment.onGoodsCategoryClick(v);
    }
}

/*
 * Animation-finished callback for MaskScrollView that refreshes the map camera of a
 * SendMapFragment. Each instance keeps the position it was created with. In both create and
 * onFinish, a redirect hook gets the first chance to handle the call, and onFinish also offers the
 * stored position to the fragment's patchRedirect.
 */
package com.meituan.android.legwork.ui.abfragment;

import com.meituan.android.legwork.ui.view.MaskScrollView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 蒙层
 */
public final class MaskScrollListener implements MaskScrollView.AnimationCallback {
    public static ChangeQuickRedirect patchRedirect;
    private final SendMapFragment fragment;
    /**
     * Position fixed at creation; onFinish compares it with 1.
     */
    private final int position;

    private MaskScrollListener(SendMapFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    public static MaskScrollView.AnimationCallback create(SendMapFragment fragment, int position) {
        if (PatchProxy.isSupport(new Object[]{fragment, position}, null, patchRedirect, true, "", 4611686018427387904L)) {
            return (MaskScrollView.AnimationCallback) PatchProxy.accessDispatch(new Object[]{fragment, position}, null, patchRedirect, true, "");
        } else {
            return new MaskScrollListener(fragment, position);
        }
    }

    @Override
    public final void onFinish() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        // The fragment's redirect receives the stored position as its only argument, not anything
        // from the animation.
        if (PatchProxy.isSupport(new Object[]{position}, fragment, SendMapFragment.patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position}, fragment, SendMapFragment.patchRedirect, false, "");
            return;
        }
        // Position 1 and any other position both end in refreshCamera; the branch only changes
        // where the method returns.
        if (position == 1) {
            fragment.mapComponent.refreshCamera();
            return;
        }
        fragment.mapComponent.refreshCamera();
    }
}

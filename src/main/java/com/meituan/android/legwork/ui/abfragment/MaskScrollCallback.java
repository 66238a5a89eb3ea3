/*
 * When the MaskScrollView animation finishes, asks SendMapFragment's address component to
 * recompute its recommend position against the fragment's root layout. A patch on this class, and
 * then one on the fragment, may take over before that.
 */
package com.meituan.android.legwork.ui.abfragment;

import com.meituan.android.legwork.ui.view.MaskScrollView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MaskScrollCallback implements MaskScrollView.AnimationCallback {

    public static ChangeQuickRedirect changeRedirect;

    /**
     * Read only at animation end, so the fragment's addressComponent and sendRootLayout are taken
     * as they are at that moment.
     */
    private final SendMapFragment fragment;

    public MaskScrollCallback(SendMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        Object[] objects = new Object[]{};
        ChangeQuickRedirect changeRedirect = MaskScrollCallback.changeRedirect;
        if (PatchProxy.isSupport(objects, this, changeRedirect, false, "6a774b940a4206bf1abf3f808ba8e59d", 4611686018427387904L
        )) {
            PatchProxy.accessDispatch(objects, this, changeRedirect, false, "6a774b940a4206bf1abf3f808ba8e59d");
            return;
        }
        Object[] fragmentObjects = new Object[]{};
        // Checks the fragment's redirect with the fragment as receiver, so a patch on
        // SendMapFragment can replace the position update.
        ChangeQuickRedirect fragmentRedirect = SendMapFragment.changeRedirect;
        if (PatchProxy.isSupport(fragmentObjects, fragment, fragmentRedirect, false, "40d526272a2d35fd6cbb138f7a31185e", 4611686018427387904L
        )) {
            PatchProxy.accessDispatch(fragmentObjects, fragment, fragmentRedirect, false, "40d526272a2d35fd6cbb138f7a31185e");
            return;
        }
        // addressComponent may be null when the animation ends; in that case the callback does
        // nothing.
        if (fragment.addressComponent != null) {
            fragment.addressComponent.updateRecommendPosition(fragment.sendRootLayout);
        }
    }
}

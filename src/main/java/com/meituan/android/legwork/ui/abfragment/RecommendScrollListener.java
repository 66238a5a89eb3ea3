/*
 * Animation-finished callback that moves the address component's recommendation to match the
 * fragment's sendRootLayout. It has a public constructor and no create factory, so construction
 * skips the redirect check and only onFinish consults the redirects.
 */
package com.meituan.android.legwork.ui.abfragment;

import com.meituan.android.legwork.ui.view.MaskScrollView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 更新推荐位置
 */
public final class RecommendScrollListener implements MaskScrollView.AnimationCallback {
    public static ChangeQuickRedirect patchRedirect;
    private final SendMapFragment fragment;

    public RecommendScrollListener(SendMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFinish() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        if (PatchProxy.isSupport(new Object[0], fragment, SendMapFragment.patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], fragment, SendMapFragment.patchRedirect, false, "");
            return;
        }
        // addressComponent may be null, and in that case the finished animation is ignored.
        if (fragment.addressComponent != null) {
            fragment.addressComponent.updateRecommendPosition(fragment.sendRootLayout);
        }
    }
}

/*
 * Static, null-tolerant way to dismiss a skeleton: it forwards to SkeletonView.hideWithFade, which
 * fades the overlay and then detaches it.
 */
package com.sankuai.ehwebview.skeleton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SkeletonHelper {

    public static ChangeQuickRedirect patchRedirect;

    public static void hide(SkeletonView skeletonView) {

        Object[] objArr = {skeletonView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b8e89abab3fe9d4a4026d4fb5ddbacc2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr,null, changeQuickRedirect, true, "b8e89abab3fe9d4a4026d4fb5ddbacc2");
            return;
        }

        // A null view is ignored, so callers may hide before any skeleton was built.
        if (skeletonView != null) {
            skeletonView.hideWithFade();
        }
    }
}

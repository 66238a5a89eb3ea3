/*
 * Static entry points for skeleton placeholders: one returns a SkeletonView.Builder bound to a
 * wrapping ViewGroup, and the other fades out and removes a SkeletonView. Both defer to PatchProxy
 * when it reports a registered replacement.
 */
package com.sankuai.ehcore.skeleton;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.skeleton.view.SkeletonView;

public final class SkeletonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static SkeletonView.Builder createBuilder (ViewGroup wrapView) {
        if (PatchProxy.isSupport(new Object[]{wrapView}, null, changeQuickRedirect, true, "55ab4c6cd5ecab25c2646285d71a552a", 4611686018427387904L)) {
            return (SkeletonView.Builder) PatchProxy.accessDispatch(new Object[]{wrapView}, null, changeQuickRedirect, true, "55ab4c6cd5ecab25c2646285d71a552a");
        }
        return new SkeletonView.Builder(wrapView);
    }

    public static void hideSkeleton (SkeletonView skeletonView) {
        if (PatchProxy.isSupport(new Object[]{skeletonView}, null, changeQuickRedirect, true, "69ead1abce2ad8d9cc7f4fa0421e7880", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{skeletonView}, null, changeQuickRedirect, true, "69ead1abce2ad8d9cc7f4fa0421e7880");
            return;
        }
        // A null view makes hiding a no-op, so callers may hide a skeleton that was never built.
        if (skeletonView != null) {
            skeletonView.fadeOutAndRemove();
        }
    }
}

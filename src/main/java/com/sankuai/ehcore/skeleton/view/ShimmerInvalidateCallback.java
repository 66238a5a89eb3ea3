/*
 * Connects a SkeletonShimmerView redraw to the shimmer animation. SkeletonView installs one
 * instance per shimmer layout as the view's invalidate listener, and each onInvalidate call has
 * SkeletonView.startShimmer start that layout's animator.
 */
package com.sankuai.ehcore.skeleton.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 骨架屏重绘时启动 Shimmer 动画
 */
public final class ShimmerInvalidateCallback implements SkeletonShimmerView.ShimmerInvalidateListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final EHShimmerLayout shimmerLayout;

    public ShimmerInvalidateCallback(EHShimmerLayout shimmerLayout) {
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public final void onInvalidate() {
        // When PatchProxy reports support for this method, the call goes to accessDispatch and
        // startShimmer is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "80244420db6fb35c59a3450592a63d62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "80244420db6fb35c59a3450592a63d62");
        } else {
            // 自定义骨架屏 shimmerView 重绘监听回调
            SkeletonView.startShimmer(shimmerLayout);
        }
    }
}

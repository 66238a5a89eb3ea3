/*
 * Runnable that measures the on-screen positions of the scroll container and the anchor text, then
 * writes the tip view's left and top margins. Sizes are read when it runs, so it gives the
 * intended position only after layout; before that, getWidth and getHeight return 0. Patch checks
 * on this class and on the activity can each take over and skip the measuring.
 */
package com.meituan.android.legwork.ui.activity;

import android.widget.FrameLayout;

import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Runnable that places the fetch-code tip right above the goods-code tip text, inside the page's
 * scroll view container.
 */
public final class OrderDetailFloatingViewPositioner implements Runnable {
    public static ChangeQuickRedirect redirect;
    private final OrderDetailActivity activity;

    private OrderDetailFloatingViewPositioner(OrderDetailActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(OrderDetailActivity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e01e391b3a75f7e7f77db029ad8e7781", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e01e391b3a75f7e7f77db029ad8e7781");
        }
        return new OrderDetailFloatingViewPositioner(activity);
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "18c7bc84721b725ecd9d59e26263748b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "18c7bc84721b725ecd9d59e26263748b");
        } else {
            Object[] activityArgs = new Object[0];
            ChangeQuickRedirect activityRedirect = OrderDetailActivity.changeQuickRedirect;
            // A patch on the activity side replaces the whole placement, and the margins stay as
            // they were.
            if (PatchProxy.isSupport(activityArgs, activity, activityRedirect, false, "ac4900be8f98f83a52009d36e1b1e0f1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(activityArgs, activity, activityRedirect, false, "ac4900be8f98f83a52009d36e1b1e0f1");
                return;
            }
            // Puts the floating view right above the anchor view, 30dp away from the right screen edge.
            int[] containerLocation = new int[2];
            activity.scrollViewContainer.getLocationOnScreen(containerLocation);
            int[] anchorLocation = new int[2];
            activity.goodsCodeTipText.getLocationOnScreen(anchorLocation);
            // The anchor's y is made relative to the container, then the tip's height is
            // subtracted; for example, anchor at 900, container at 200 and tip height 60 give a
            // top of 640.
            int top = anchorLocation[1] - containerLocation[1] - activity.fetchCodeTipsView.getHeight();
            // With a screen width of 1080, dp2px(30) equal to 90 at 3x density and a tip width of
            // 300, left becomes 690.
            int left = DisplayUtils.screenWidth - DisplayUtils.dp2px(30)
                    - activity.fetchCodeTipsView.getWidth();
            // The cast requires the tip's parent to be a FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.fetchCodeTipsView.getLayoutParams();
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            // setLayoutParams requests a new layout, which is what makes the changed margins take
            // effect.
            activity.fetchCodeTipsView.setLayoutParams(layoutParams);
        }
    }
}

/*
 * Runnable that reads the laid-out description text of the order detail screen and shows, rotates
 * or hides the goods-name arrow to match it. TextView.getLayout returns null until the view has
 * been laid out, so a run before layout changes nothing. Two levels of patch hooks come first: one
 * on this class, then one on the activity. Either hook, when active, replaces the whole update.
 */
package com.meituan.android.legwork.ui.activity;

import android.text.Layout;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EllipsisArrowUpdater implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    private final OrderDetailActivity activity;

    private EllipsisArrowUpdater(OrderDetailActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(OrderDetailActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, quickRedirect, true, "6f7878edf5d65de99e32773640a4440a", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{activity}, null, quickRedirect, true, "6f7878edf5d65de99e32773640a4440a");
        } else {
            return new EllipsisArrowUpdater(activity);
        }
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "10d22c7df77f2c6aacda07e69e08e31f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "10d22c7df77f2c6aacda07e69e08e31f");
        } else {
            OrderDetailActivity activity = this.activity;
            Object[] args = new Object[0];
            ChangeQuickRedirect activityRedirect = OrderDetailActivity.changeQuickRedirect;
            // When the activity-side patch handles the call, the arrow is left exactly as it was.
            if (PatchProxy.isSupport(args, activity, activityRedirect, false, "44b861bba7d3b8d5ed25f14879ac7306", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, activity, activityRedirect, false, "44b861bba7d3b8d5ed25f14879ac7306");
                return;
            }
            // The arrow is shown only when the text wraps (pointing up) or is ellipsized (pointing down)
            Layout layout = activity.descTextView.getLayout();
            // A null layout leaves the arrow's visibility and rotation untouched.
            if (layout != null) {
                int lineCount = layout.getLineCount();
                // Any wrapped text counts, for example two lines, even if a later line is also
                // ellipsized; the arrow is shown at 180 degrees.
                if (lineCount > 1) {
                    activity.goodsNameArrow.setVisibility(View.VISIBLE);
                    activity.goodsNameArrow.setRotation(180.0F);
                    return;
                }
                if (lineCount == 1) {
                    // getEllipsisCount(0) is the number of characters elided from the only line; a
                    // name cut short on one line gives a count above zero and the arrow at 0
                    // degrees.
                    if (layout.getEllipsisCount(0) > 0) {
                        activity.goodsNameArrow.setVisibility(View.VISIBLE);
                        activity.goodsNameArrow.setRotation(0.0F);
                        return;
                    }
                    // One line with nothing elided hides the arrow. A layout with zero lines
                    // matches no branch, so the arrow keeps its state.
                    activity.goodsNameArrow.setVisibility(View.GONE);
                }
            }
        }
    }
}

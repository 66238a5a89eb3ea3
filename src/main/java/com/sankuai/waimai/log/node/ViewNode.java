/*
 * Reports exposure for a single view and, when that view is a ViewGroup, for each of its direct
 * children by child index. A ViewExposeCallback gets onViewExposed once for the view itself,
 * recorded under key -1 so it cannot collide with child indexes 0 and up. Children are reported
 * through onExpose as each becomes visible, each once until LogNode's events clear the exposed
 * set.
 */
package com.sankuai.waimai.log.node;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.TextViewUtils;

public class ViewNode extends LogNode {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewNode(ItemCallback callback) {
        super(callback);
        Object[] args = {callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "39b63ac331a2368ae189dd0aa4379c9f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "39b63ac331a2368ae189dd0aa4379c9f");
            return;
        }
        // Child checks are on by default; any value other than 1 limits checks to the view itself.
        checkChildren = 1;
    }

    /**
     * When set, the node's own view is tested against this rectangle instead of by
     * TextViewUtils.isViewVisible; child checks ignore it.
     */
    public Rect bounds;


    public int checkChildren;

    @Override
    public final void checkExposure() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "092f58d463e67f98b2b6169ee7ca5d3e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "092f58d463e67f98b2b6169ee7ca5d3e");
            return;
        }
        if (view == null) {
            return;
        }
        boolean visible = bounds != null ? TextViewUtils.isViewVisibleInRect(view, bounds) : TextViewUtils.isViewVisible(view);
        // The view must itself be VISIBLE as well as pass the area test above.
        if (callback instanceof ViewExposeCallback && ((view != null && view.getVisibility() == View.VISIBLE && visible) && !isExposed(-1))) {
            ((ViewExposeCallback) callback).onViewExposed();
            markExposed(-1);
        }
        if (checkChildren == 1 && view instanceof ViewGroup) {
            // The child count is read on each pass, so added children are checked on the next
            // call; indexes are positions, so reordering children changes which view an index
            // refers to.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (!isExposed(i)) {
                    if (callback != null) {
                        if (isItemVisible(i)) {
                            callback.onExpose(i);
                            markExposed(i);
                        }
                    }
                }
            }
        }

    }

    private boolean isItemVisible(int i) {
        Object[] args = {i};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "10e016bf2a7d2bf09e565f6fe1288ebf", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "10e016bf2a7d2bf09e565f6fe1288ebf");
        }
        boolean rst = false;
        if (view != null && view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // An index past the child count counts as not visible.
            View child = i < viewGroup.getChildCount() ? viewGroup.getChildAt(i) : null;
            if (child != null && child.getVisibility() == View.VISIBLE && TextViewUtils.isViewVisible(child)) {
                rst = true;
            }
        }

        return rst;
    }


}

/*
 * Reports one view's exposure once. checkExposure calls the callback's onExpose with a fixed
 * position and then marks that position exposed, so later checks skip it. The view counts only
 * when it is VISIBLE and passes TextViewUtils.isVisibleOnScreen.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.log;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.node.ItemCallback;
import com.sankuai.waimai.log.node.LogNode;

/**
 * 单个 View 的曝光检测
 */
public final class ViewExposureNode extends LogNode {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set to 0 and never changed here, so the whole view is tracked as a single item at position
     * 0.
     */
    private int position;

    public ViewExposureNode(ItemCallback callback) {
        super(callback);
        Object[] objects = {callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "660709d1867cc3c2136636f8bd281a4f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objects, this, redirect, false, "660709d1867cc3c2136636f8bd281a4f");
            return;
        }
        position = 0;
    }

    @Override
    public final void checkExposure() {
        Object[] objects = {};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "b189ec06b6bc981f1000882823aeb86f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, redirect, false, "b189ec06b6bc981f1000882823aeb86f");
            return;
        }

        // Returns without marking, so a later call made once a view and callback are present can
        // still report.
        if (this.view == null || callback == null) {
            return;
        }

        if (!isExposed(position) && isFullVisible(position)) {
            // onExpose runs before markExposed; if onExpose throws, the position stays unmarked
            // and is tried again on the next check.
            callback.onExpose(position);
            markExposed(position);
        }
    }

    private boolean isFullVisible(int position) {
        Object[] objects = {position};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "57fb4ee0a30d33a46acf062ff1c2ce2a", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(objects, this, redirect, false, "57fb4ee0a30d33a46acf062ff1c2ce2a");
        }
        // Reads the inherited view field that checkExposure has already found non-null.
        View view = this.view;
        return view != null && view.getVisibility() == View.VISIBLE && TextViewUtils.isVisibleOnScreen(view);
    }
}

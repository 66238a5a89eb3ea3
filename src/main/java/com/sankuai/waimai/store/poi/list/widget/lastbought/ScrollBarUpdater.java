/*
 * Shows or removes the widget's scroll bar and sizes its thumb from how much wider the list
 * content is than the screen. As a Runnable it reads measured widths, so its results are
 * meaningful only once the list and the bar have been laid out. The scroll listener in
 * LastBoughtPoiWidget then moves the thumb sized here.
 */
package com.sankuai.waimai.store.poi.list.widget.lastbought;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.RecyclerViewUtils;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.widgets.HorizentalScrollBarView;

public final class ScrollBarUpdater implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LastBoughtPoiWidget widget;

    public ScrollBarUpdater(LastBoughtPoiWidget widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d759a6c3730d7802e7909b527de6f1e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d759a6c3730d7802e7909b527de6f1e6");
            return;
        }
        if (PatchProxy.isSupport(new Object[0], widget, LastBoughtPoiWidget.changeQuickRedirect, false, "18317dabb146014f8f743d742e969015", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], widget, LastBoughtPoiWidget.changeQuickRedirect, false, "18317dabb146014f8f743d742e969015");
            return;
        }
        int contentWidth = RecyclerViewUtils.computeScrollRange(widget.recyclerView);
        // the scroll bar is only shown when the content is wider than the screen
        if (contentWidth > widget.screenWidth && CollectionUtils2.size(widget.lastBoughtPois) >= 2) {
            ViewVisibilityUtil.show(new View[]{widget.scrollBar});
            // Thumb width is the bar width times the visible fraction. For example, screen 1080,
            // content 2160 and bar 200 give 1080/2160*200 = 100. The float math keeps the fraction
            // from truncating to 0.
            int thumbWidth = (int) (widget.screenWidth * 1.0f / contentWidth * widget.scrollBar.getWidth());
            HorizentalScrollBarView scrollBar = widget.scrollBar;
            int color = scrollBar.getContext().getResources().getColor(R.color.wm_sg_color_ffd161);
            if (PatchProxy.isSupport(new Object[]{thumbWidth, color}, scrollBar, HorizentalScrollBarView.patchRedirect, false, "a4b81eec4a5034588b350e9d212908d2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{thumbWidth, color}, scrollBar, HorizentalScrollBarView.patchRedirect, false, "a4b81eec4a5034588b350e9d212908d2");
                return;
            }
            // Width and colour are set before invalidate so a single redraw uses both.
            scrollBar.thumbWidth = thumbWidth;
            scrollBar.paint.setColor(color);
            scrollBar.invalidate();
            return;
        }
        ViewVisibilityUtil.gone(widget.scrollBar);
    }
}

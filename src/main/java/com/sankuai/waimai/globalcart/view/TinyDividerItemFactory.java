/*
 * Builds the thin divider rows placed between cart goods: createItem wraps a Boolean flag in a
 * TinyDividerItem, createView inflates the divider layout, and bindView sets the view's padding
 * from that flag. Padding values are given in dp and converted to pixels with the application
 * context, so the insets keep the same size across screen densities. Each method defers to a
 * PatchProxy redirect when one is installed and skips its own body.
 */
package com.sankuai.waimai.globalcart.view;

import android.view.LayoutInflater;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.globalcart.model.BaseCartItemView;
import com.sankuai.waimai.globalcart.model.BaseViewTypeItem;

/**
 * 商品间分割线的工厂
 */
public final class TinyDividerItemFactory extends BaseViewTypeItem<Boolean, Integer, Integer> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final BaseCartItemView createItem(Boolean isDiscount, Integer position, Integer size) {
        if (PatchProxy.isSupport(new Object[]{isDiscount, position, size}, this,
                changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (BaseCartItemView) PatchProxy.accessDispatch(new Object[]{isDiscount, position, size},
                    this, changeQuickRedirect, false, "");
        }
        // View type is the last argument here, matching this item's constructor order.
        return new TinyDividerItem(isDiscount, position, size, getViewType());
    }

    public final static class TinyDividerItem extends BaseCartItemView {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Null is treated like false when binding.
         */
        public Boolean indented;

        public TinyDividerItem(Boolean indented, Integer position, Integer size, int viewtype) {
            super(indented, position, size, viewtype);
            if (PatchProxy.isSupport(new Object[]{indented, position, size, viewtype},
                    this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{indented, position, size, viewtype},
                        this, changeQuickRedirect, false, "");
                return;
            }
            // Left null when the constructor call is redirected.
            this.indented = indented;
        }

        @Override
        public final View createView(LayoutInflater inflater) {
            if (PatchProxy.isSupport(new Object[]{inflater}, this,
                    changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{inflater},
                        this, changeQuickRedirect, false, "");
            }
            return inflater.inflate(R.layout.wm_globalcart_view_tiny_divider, null);
        }

        @Override
        public final void bindView(View view, Object extra) {
            if (PatchProxy.isSupport(new Object[]{view, extra}, this,
                    changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view, extra},
                        this, changeQuickRedirect, false, "");
                return;
            }
            // True gives a left padding of 12dp, while false or null gives 40dp; top is 10dp,
            // right 12dp and bottom 0 in both cases. For example, if dp2px scales by a density of
            // 2.0, a false flag yields left 80px, top 20px, right 24px.
            if (indented != null && indented) {
                view.setPadding(DisplayUtils.dp2px(AppContextHolder.context, 12.0f),
                        DisplayUtils.dp2px(AppContextHolder.context, 10.0f),
                        DisplayUtils.dp2px(AppContextHolder.context, 12.0f),
                        0);
            } else {
                view.setPadding(DisplayUtils.dp2px(AppContextHolder.context, 40.0f),
                        DisplayUtils.dp2px(AppContextHolder.context, 10.0f),
                        DisplayUtils.dp2px(AppContextHolder.context, 12.0f),
                        0);
            }
        }
    }
}

/*
 * Builds divider rows for the global cart list. createItem wraps a Boolean and two Integers into a
 * DividerItem that carries the factory's view type. The item inflates a divider layout and, on
 * each bind, picks either a bottom-rounded drawable or a flat divider colour based on that
 * Boolean.
 */
package com.sankuai.waimai.globalcart.view;

import android.view.LayoutInflater;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.globalcart.model.BaseCartItemView;
import com.sankuai.waimai.globalcart.model.BaseViewTypeItem;

/**
 * 分割线
 */
public final class DividerItemFactory extends BaseViewTypeItem<Boolean, Integer, Integer> {
    public static ChangeQuickRedirect patchRedirect35;

    public final BaseCartItemView createItem(Boolean bool, Integer num, Integer num2) {
        Object[] objArr = {bool, num, num2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect35;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            return (BaseCartItemView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,
                    false, "");
        }
        // Unlike CalculateItem, DividerItem takes the view type last, the same order its
        // superclass receives.
        return new DividerItem(bool, num, num2, getViewType());
    }

    public static final class DividerItem extends BaseCartItemView {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Whether the divider closes a rounded card bottom; null is treated like false.
         */
        public Boolean roundBottom;

        @Override
        public final View createView(LayoutInflater layoutInflater) {
            Object[] objArr = {layoutInflater};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                    4611686018427387904L)) {
                return (View) PatchProxy
                        .accessDispatch(objArr, this, changeQuickRedirect, false, "");
            }
            // Inflated with no parent, so the returned view is not attached to any container.
            return layoutInflater.inflate(R.layout.wm_globalcart_view_divider, null);
        }

        public DividerItem(Boolean bool, Integer num, Integer num2, int i) {
            super(bool, num, num2, i);
            Object[] objArr = {bool, num, num2, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            // If a patch takes over construction, roundBottom stays null and the divider binds
            // with the flat colour.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                    6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                return;
            }
            this.roundBottom = bool;
        }

        @Override
        public final void bindView(View view, Object obj) {
            Object[] objArr = {view, (Integer) obj};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            } else if (this.roundBottom != null && this.roundBottom.booleanValue()) {
                view.setBackgroundResource(R.drawable.wm_globalcart_list_corner_round_bottom);
            } else {
                view.setBackgroundColor(view.getContext().getResources().getColor(R.color.wm_globalcart_divider_color));
            }
        }
    }
}

/*
 * Builds one settlement row of the global cart list. The factory's createItem wraps a
 * CalculateInfo, two Integers and the factory's view type into a CalculateItem. The item inflates
 * its layout in createView and fills it in bindView. The looked-up TextViews are cached in a
 * CalculateViewHolder stored as the view's tag, so a reused view skips the findViewById calls.
 */
package com.sankuai.waimai.globalcart.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.TextStyleHelper;
import com.sankuai.waimai.globalcart.model.BaseCartItemView;
import com.sankuai.waimai.globalcart.model.BaseViewTypeItem;
import com.sankuai.waimai.globalcart.model.GlobalCart;

/**
 * 结算项目信息
 */
public final class CalculateItemFactory extends BaseViewTypeItem<GlobalCart.CalculateInfo, Integer, Integer> {
    public static ChangeQuickRedirect patchRedirect34;

    public final BaseCartItemView createItem(GlobalCart.CalculateInfo calculateInfo, Integer num, Integer num2) {
        Object[] objArr = {calculateInfo, num, num2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect34;
        // Robust patch hook: if a patch is registered, its returned item is used and no
        // CalculateItem is built here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            return (BaseCartItemView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,
                    false, "");
        }
        // The factory's view type goes to the item as its int argument, which sits second in this
        // constructor.
        return new CalculateItem(calculateInfo, getViewType(), num, num2);
    }

    public static final class CalculateItem extends BaseCartItemView {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Row data. When it is null, bindView leaves every child view exactly as the previous bind
         * left it.
         */
        public GlobalCart.CalculateInfo info;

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
            return layoutInflater.inflate(R.layout.wm_globalcart_view_calculate, null);
        }

        /**
         * The view type arrives second here but is passed to the superclass last, after the two
         * Integers.
         */
        public CalculateItem(GlobalCart.CalculateInfo calculateInfo, int i, Integer num, Integer num2) {
            super(calculateInfo, num, num2, i);
            Object[] objArr = {calculateInfo, Integer.valueOf(i), num, num2};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            // In a constructor the patch replaces only the field assignment, because super has
            // already run. If the patch does not set info, it stays null.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                    6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                return;
            }
            this.info = calculateInfo;
        }

        @Override
        public final void bindView(View view, Object obj) {
            // A non-null obj that is not an Integer throws ClassCastException here, before the
            // patch check runs.
            Object[] objArr = {view, (Integer) obj};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                return;
            }
            // On the first bind of a fresh view this creates the holder and stores it as the tag,
            // and later binds of the same view reuse it. A tag of any other type makes this cast
            // throw.
            CalculateViewHolder calculateViewHolder = (CalculateViewHolder) view.getTag();
            if (calculateViewHolder == null) {
                calculateViewHolder = new CalculateViewHolder(view);
                view.setTag(calculateViewHolder);
            }
            if (this.info != null) {
                // A highlight of exactly 1 selects a colour parsed from a string. Any other value
                // uses -16777216, which is opaque black (0xFF000000).
                if (this.info.highlight == 1) {
                    calculateViewHolder.valueView.setTextColor(Color.parseColor(""));
                } else {
                    calculateViewHolder.valueView.setTextColor(-16777216);
                }
                // The struck-through original value appears only when non-empty. Otherwise it is
                // GONE, so it takes no space.
                if (!TextUtils.isEmpty(this.info.originValue)) {
                    calculateViewHolder.originValueView.setText(this.info.originValue);
                    calculateViewHolder.originValueView.setVisibility(View.VISIBLE);
                } else {
                    calculateViewHolder.originValueView.setVisibility(View.GONE);
                }
                calculateViewHolder.nameView.setText(this.info.name);
                calculateViewHolder.valueView.setText(this.info.value);
                // An empty tip hides its view and ends the bind early. The remaining texts are
                // already set, so the early return skips nothing else.
                if (TextUtils.isEmpty(this.info.activityTip)) {
                    calculateViewHolder.activityTipView.setVisibility(View.GONE);
                    return;
                }
                calculateViewHolder.activityTipView.setVisibility(View.VISIBLE);
                calculateViewHolder.activityTipView.setText(this.info.activityTip);
            }
        }
    }

    public static final class CalculateViewHolder {
        public TextView activityTipView;
        public TextView nameView;
        public TextView originValueView;
        public TextView valueView;

        public CalculateViewHolder(View view) {
            TextStyleHelper styleHelper = new TextStyleHelper();
            this.nameView = (TextView) view.findViewById(R.id.txt_global_cart_cal_name);
            this.valueView = (TextView) view.findViewById(R.id.txt_global_cart_cal_value);
            this.originValueView = (TextView) view.findViewById(R.id.txt_global_cart_cal_origin_value);
            this.activityTipView = (TextView) view.findViewById(R.id.txt_global_cart_cal_activity_tip);
            // setFlags replaces every existing paint flag with strike-through alone, rather than
            // adding strike-through to them.
            this.originValueView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            styleHelper.apply(this.valueView);
            styleHelper.apply(this.originValueView);
        }
    }
}

package com.sankuai.waimai.business.restaurant.base.shopcart.calculator;

import android.text.TextUtils;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;

/**
 * The line under a cart row's name: its spec and attributes, and how many units are discounted.
 */
public final class DescriptionFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * "spec/attr/attr", leaving out empty parts.
     */
    public static String format(GoodsAttr[] attrs, String spec) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(spec)) {
            sb.append(spec);
        }
        if (attrs != null) {
            for (GoodsAttr attr : attrs) {
                if (attr == null || TextUtils.isEmpty(attr.getValue())) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('/');
                }
                sb.append(attr.getValue());
            }
        }
        return sb.toString();
    }

    /**
     * As format(attrs, spec), led by the discounted count when only part of the row is
     * discounted.
     */
    public static String format(int itemCount, int discountCount, GoodsAttr[] attrs, String spec) {
        String base = format(attrs, spec);
        if (discountCount <= 0 || discountCount >= itemCount) {
            return base;
        }
        String lead = AppContextHolder.context.getString(R.string.wm_restaurant_cart_desc_discount_count, discountCount);
        return TextUtils.isEmpty(base) ? lead : lead + " " + base;
    }
}

package com.sankuai.waimai.business.restaurant.goodsdetail.widget.blocks;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

/**
 * A shop, goods or exchange coupon in the goods detail's folded coupon row (PoiPreferentialBlock):
 * its value and short condition; an exchange coupon says whether it was exchanged.
 */
public final class ShopCouponBlock extends PreferentialCouponBlock {

    public ShopCouponBlock(@NonNull Context context) {
        super(context);
    }

    @Override
    public void bindItem(@Nullable Poi.PoiCouponItem item) {
        if (item == null) {
            return;
        }
        couponValueView.setText(NumberUtils.formatNumber(item.mCouponValue));
        if (item.isExchangeCoupon()) {
            conditionView.setText(item.isCouponExchanged() ? R.string.wm_restaurant_header_coupon_exchanged : R.string.wm_restaurant_header_coupon_exchange);
        } else {
            TextViewUtils.setText(conditionView, item.mCouponConditionShortText);
        }
    }
}

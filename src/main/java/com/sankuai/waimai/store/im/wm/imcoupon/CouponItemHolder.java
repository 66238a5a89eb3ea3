/*
 * Holds the views of one coupon card. They are looked up once when the holder is created, so each
 * bind can set them directly.
 */
package com.sankuai.waimai.store.im.wm.imcoupon;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.newwidgets.CouponLayout;

/**
 * 优惠券卡片，一张卡片，一个Holder
 *
 */
public final class CouponItemHolder extends RecyclerView.ViewHolder {
    /**
     * The card root. CouponAdapter sets its background, border color and click listener.
     */
    public CouponLayout couponLayout;
    // 金额符号
    public TextView dollarSymbol;
    // 金额数额
    public TextView amount;
    // 折扣单位
    public TextView discountUnit;
    // 优惠券描述
    public TextView describe;
    // 日期
    public TextView validateTime;
    // 按钮
    public TextView receive;

    public CouponItemHolder(@NonNull View itemView) {
        super(itemView);

        // The inflated root is itself the card, so the item layout's root must be a CouponLayout
        // or this cast throws ClassCastException.
        couponLayout = (CouponLayout) itemView;
        dollarSymbol = itemView.findViewById(R.id.dollar_symbol);
        amount = itemView.findViewById(R.id.amount);
        discountUnit = itemView.findViewById(R.id.discount_unit);
        describe = itemView.findViewById(R.id.describe);
        validateTime = itemView.findViewById(R.id.validate_time);
        receive = itemView.findViewById(R.id.receive);
    }
}

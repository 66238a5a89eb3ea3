/*
 * Sizes the coupon label list after layout so it fits beside the title on one row, reading the
 * holder's views and pixel sizes through CouponViewHolder's static getters.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.user.api.coupon.model.Coupon;

/**
 * Shrinks the coupon label list so that it shares the title row with the title text.
 */
public final class LabelWidthAdjuster implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CouponViewHolder holder;
    public LabelWidthAdjuster(CouponViewHolder couponViewHolder) {
        this.holder = couponViewHolder;
    }

    @Override
    public void run() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            // The usable row width is the title row's measured width, minus the VIP icon space
            // when that icon is visible.
            int availableWidth = CouponViewHolder.getTopTitle(this.holder).getMeasuredWidth()
                    - (CouponViewHolder.getVipIcon(this.holder).getVisibility() == View.VISIBLE ? CouponViewHolder.getVipIconSpace(this.holder) : 0);
            int measuredWidth = CouponViewHolder.getLabelList(this.holder).getMeasuredWidth();
            // remainingWidth is the room left for the title after the labels take their natural
            // width plus the gap.
            int remainingWidth = availableWidth - measuredWidth - CouponViewHolder.getLabelGap(this.holder);
            float measureText = CouponViewHolder.getTitleText(this.holder).getPaint().measureText(((Coupon) this.holder.data).title);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) CouponViewHolder.getLabelList(this.holder).getLayoutParams();
            // With a row of 300, a gap of 12 and a minimum of 40: labels of 280 leave 8, so the
            // width becomes 240. Labels of 100 with a title of 150 leave 188, so the width becomes
            // 300-150-12 = 138. A title of 200 keeps the width at 100.
            if (remainingWidth < CouponViewHolder.getMinLabelWidth(this.holder)) {
                layoutParams.width = measuredWidth - CouponViewHolder.getMinLabelWidth(this.holder);
            } else if (measureText < ((float) remainingWidth)) {
                layoutParams.width = availableWidth - ((int) measureText) - CouponViewHolder.getLabelGap(this.holder);
            } else {
                layoutParams.width = measuredWidth;
            }
            CouponViewHolder.getLabelList(this.holder).setLayoutParams(layoutParams);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
    }
}

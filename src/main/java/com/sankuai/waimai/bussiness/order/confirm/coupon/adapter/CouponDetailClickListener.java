/*
 * Opens a shop from a coupon row and logs the tap. CouponPoiViewHolder.bindData creates one per
 * bind for a selectable coupon in mode 2, fixing the holder, coupon and adapter position. On a
 * click with a non-null coupon, it puts the coupon's poiId and title in a Bundle and calls
 * ShopHelper.open with the coupon's scheme. It then sends a Judas event with the page key, poiId,
 * position, couponViewIdAlt and a mapped source code.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.adapter;

import android.os.Bundle;
import android.view.View;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.user.api.coupon.model.Coupon;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.shop.helper.ShopHelper;

public final class CouponDetailClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CouponPoiViewHolder viewHolder;
    public final Coupon coupon;
    public final int position;

    public CouponDetailClickListener(CouponPoiViewHolder viewHolder, Coupon coupon, int position) {
        this.viewHolder = viewHolder;
        this.coupon = coupon;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Object[] parameters = new Object[]{view};
        if (PatchProxy.isSupport(parameters, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(parameters, this, changeQuickRedirect, false, "");
        } else if (this.coupon != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("", this.coupon.poiId);
            bundle.putString("", this.coupon.title);
            ShopHelper.open(this.viewHolder.context, this.coupon.scheme, bundle);
            // The logged source comes from couponSource: 1 becomes 2, 2 becomes 3, and any other
            // value, such as 0, stays 1.
            int source = 1;
            switch (this.coupon.couponSource) {
                case 1:
                    source = 2;
                    break;
                case 2:
                    source = 3;
                    break;
            }

            JudasLogger.JudasEventBuilder createEvent = JudasLogger.newEvent("");
            createEvent.pageInfoKey = AppUtil.generatePageInfoKey(this.viewHolder.context);
            createEvent.put("", this.coupon.poiId)
                .put("index", this.position)
                .put("coupon_id", this.coupon.couponViewIdAlt)
                .put("coupon_source", source).send();
        }
    }
}

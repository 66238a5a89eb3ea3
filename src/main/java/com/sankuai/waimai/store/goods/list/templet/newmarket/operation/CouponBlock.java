/*
 * Shows or hides the store coupon summary view inside this block's root. bindViews looks up the
 * coupon view and must run before bindCoupon. bindCoupon hides the view for a null summary.
 * Otherwise it shows the view, passes the summary to it and hands it the store info from the
 * shared NewMarketCallback.
 */
package com.sankuai.waimai.store.goods.list.templet.newmarket.operation;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.goods.list.templet.newmarket.NewMarketCallback;
import com.sankuai.waimai.store.goods.list.viewblocks.header.widget.SCPoiCouponView;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;

public final class CouponBlock extends BaseBlock {
    public static ChangeQuickRedirect redirectPatch;
    private SCPoiCouponView couponView;
    @NonNull
    private NewMarketCallback poiContext;

    public CouponBlock(@NonNull Context context, @NonNull NewMarketCallback newMarketCallback) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, newMarketCallback}, this, redirectPatch, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, newMarketCallback}, this, redirectPatch, false, "");
            return;
        }
        this.poiContext = newMarketCallback;
    }

    @Override
    public final void bindViews() {
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "");
            return;
        }
        super.bindViews();
        // The lookup runs under this block's root, and the parent block attaches this block to its
        // own root view.
        this.couponView = (SCPoiCouponView) findView(R.id.shop_content_coupon_view);
    }

    public final void bindCoupon(Poi.CouponSummary couponSummary) {
        if (PatchProxy.isSupport(new Object[]{couponSummary}, this, redirectPatch, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{couponSummary}, this, redirectPatch, false, "");
        } else if (couponSummary == null) {
            this.couponView.setVisibility(View.GONE);
        } else {
            // Visibility is set back to VISIBLE so that a view hidden by an earlier null bind
            // reappears.
            this.couponView.setVisibility(View.VISIBLE);
            this.couponView.setData(couponSummary);
            // Store info is read from the callback on each bind instead of being kept in this
            // block.
            this.couponView.setPoiHelper(this.poiContext.getPoiInfo());
        }
    }

}

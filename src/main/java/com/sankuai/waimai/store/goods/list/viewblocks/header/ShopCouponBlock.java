/*
 * Shrinks the shop coupon holder from a 15 dp height to zero while fading its coupons in as the
 * store header scrolls. The constructor converts 15 dp to pixels, creates a PoiCouponBlock on the
 * same root to build and fade the coupon views, and finds the holder. isPoiValid fills the holder
 * and shows or hides it, and updatePoi only reports whether coupons exist. setExpanded applies
 * height and alpha by offset within a range that onOffsetChanged sets and collapse resets to 160
 * to 400.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.header;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.goods.list.helper.GoodsListHelper;
import com.sankuai.waimai.store.goods.list.viewblocks.header.widget.PoiCouponView;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class ShopCouponBlock implements HeaderContract {
    public static ChangeQuickRedirect changeRedirect;
    public PoiManager poiManager;
    private int scrollEnd;
    private int scrollStart;
    private boolean folded;
    private int maxHeight;
    private PoiCouponBlock couponAnimator;
    private View couponHolder;

    public ShopCouponBlock(GoodsListContext goodsListContext, PoiManager poiManager, View view,
                           @NonNull GoodsListHelper goodsListHelper) {
        Object[] objArr = {goodsListContext, poiManager, view, goodsListHelper};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4899a1c25ef6b415ef80a83daf65358f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4899a1c25ef6b415ef80a83daf65358f");
            return;
        }
        this.scrollStart = 160;
        this.scrollEnd = 400;
        this.maxHeight = 0;
        this.poiManager = poiManager;
        // 15 dp converted for the activity's density; for example, density 2.0 gives 30 px.
        this.maxHeight = DensityUtil.dip2px(goodsListContext.getActivity(), 15.0f);
        this.couponAnimator = new PoiCouponBlock(goodsListContext, view, 0, goodsListHelper);
        Object[] objArr2 = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
        // If this guard dispatches, couponHolder stays unset and setExpanded has no holder to
        // resize.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "bf65fe3e49db905879748204ddbeae18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "bf65fe3e49db905879748204ddbeae18");
        } else {
            this.couponHolder = view.findViewById(R.id.shop_coupon_holder);
        }
    }

    // Shrinks the coupon holder and fades the coupons in while scrolling from scrollStart to scrollEnd.
    @Override
    public final void setExpanded(int i, boolean z) {
        Object[] objArr = {Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c690a5cb0d33b4ab99d303e516047f86", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c690a5cb0d33b4ab99d303e516047f86");
            return;
        }
        // folded is stored before the second guard, so it is kept even when the resize is
        // dispatched.
        this.folded = z;
        Object[] objArr2 = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "14349169a5c6918fb8c8cb6bce15ef21", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "14349169a5c6918fb8c8cb6bce15ef21");
            return;
        }
        // Height starts at 0, so being past scrollEnd or folded collapses the holder to zero
        // height while the coupons stay fully opaque.
        float holderHeight = 0.0f;
        // At or before scrollStart, the holder keeps its full height and the coupons are fully
        // transparent.
        if (i <= this.scrollStart) {
            holderHeight = this.maxHeight;
            this.couponAnimator.setContainerAlpha(0.0f);
        } else if (i >= this.scrollEnd || this.folded) {
            this.couponAnimator.setContainerAlpha(1.0f);
        } else {
            // Only reached with scrollStart < i < scrollEnd, so the divisor is positive. Example:
            // range 160..400 and i = 280 give progress = 0.5, which means half the max height and
            // alpha 0.5.
            float progress = ((float) (i - this.scrollStart)) / ((float) (this.scrollEnd - this.scrollStart));
            holderHeight = this.maxHeight * (1.0f - progress);
            this.couponAnimator.setContainerAlpha(progress);
        }
        // The cast requires LinearLayout parameters on the holder. The height is truncated to an
        // int, so 7.5 px becomes 7.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.couponHolder.getLayoutParams();
        layoutParams.height = (int) holderHeight;
        this.couponHolder.setLayoutParams(layoutParams);
    }

    /**
     * Returns true only for a coupon entity with a non-empty item list. It ignores z and changes
     * no view.
     */
    @Override
    public final boolean updatePoi(Poi poi, boolean z) {
        Object[] objArr = {poi, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3278274024a8ca90431f0058343497d5", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3278274024a8ca90431f0058343497d5")).booleanValue();
        }
        Poi.PoiCouponEntity poiCoupon = poi.getPoiCoupon();
        return poiCoupon != null && CollectionUtils2.isNotEmpty((Collection) poiCoupon.getPoiCouponItems());
    }

    /**
     * Returns true only when coupon items exist and showCoupons returns a non-empty list. An empty
     * list leaves the holder visible but gives false.
     */
    @Override
    public final boolean isPoiValid(Poi poi) {
        Poi.PoiCouponEntity poiCoupon;
        PoiCouponView next;
        Object[] objArr = {poi};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5fee2988212a598b2c72dd031c5dbbbf", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5fee2988212a598b2c72dd031c5dbbbf")).booleanValue();
        }
        poiCoupon = poi.getPoiCoupon();
        if (poiCoupon == null || !CollectionUtils2.isNotEmpty((Collection) poiCoupon.getPoiCouponItems())) {
            // A poi without coupon items hides the holder and is reported invalid.
            this.couponHolder.setVisibility(View.GONE);
            return false;
        }
        this.couponHolder.setVisibility(View.VISIBLE);
        ArrayList<PoiCouponView> showCoupons = this.couponAnimator.showCoupons(poiCoupon, false);
        if (CollectionUtils2.isEmpty(showCoupons)) {
            return false;
        }
        Iterator<PoiCouponView> it = showCoupons.iterator();
        while (it.hasNext()) {
            next = it.next();
            // Each shown coupon view gets its own animation range together with the value 1.0f.
            next.applyAnimationValue(next.getAnimationRange(), 1.0f);
        }
        return true;
    }

    /**
     * The new range holds until collapse restores the defaults.
     */
    @Override
    public final void onOffsetChanged(int startOffset, int endOffset) {
        this.scrollStart = startOffset;
        this.scrollEnd = endOffset;
    }

    @Override
    public final void collapse() {
        // Restores the constructor's default range of 160 to 400.
        this.scrollStart = 160;
        this.scrollEnd = 400;
    }

    /**
     * Has no effect in this block.
     */
    @Override
    public final void setHeaderClickListener(View.OnClickListener onClickListener) {
    }
}

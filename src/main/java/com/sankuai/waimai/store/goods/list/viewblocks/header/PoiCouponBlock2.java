/*
 * Shows a horizontally scrolling coupon row in the store header and fades it in as the header
 * scrolls. The constructor reads the activity and poi manager from the goods-list context, creates
 * a PoiCouponBlock on the same root view to build the coupon views, and attaches a scroll-state
 * listener to the row. isPoiValid fills the row from the poi's coupons and sets its visibility.
 * setExpanded sets the row's alpha from the scroll offset within a range that onOffsetChanged
 * replaces and collapse resets to 160 to 400.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.header;

import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.goods.list.helper.GoodsListHelper;
import com.sankuai.waimai.store.goods.list.viewblocks.header.widget.PoiCouponView;
import com.sankuai.waimai.platform.widget.ObservableHorizontalScrollView;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class PoiCouponBlock2 implements HeaderContract {
    public static ChangeQuickRedirect changeRedirect;
    public SCBaseActivity activity;
    public PoiManager poiManager;
    private int scrollEnd;
    private int scrollStart;
    private ObservableHorizontalScrollView couponScrollView;
    private PoiCouponBlock couponAnimator;
    private boolean folded;

    public PoiCouponBlock2(GoodsListContext goodsListContext, View view,
                           @NonNull GoodsListHelper goodsListHelper) {
        Object[] objArr = {goodsListContext, view, goodsListHelper};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "928a0df32f8e1321de02041266786fb9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "928a0df32f8e1321de02041266786fb9");
            return;
        }
        // These are the defaults that collapse restores.
        this.scrollStart = 160;
        this.scrollEnd = 400;
        this.activity = goodsListContext.getActivity();
        this.poiManager = goodsListContext.getPoiManager();
        // The PoiCouponBlock shares this root view and is the source of the coupon views that
        // isPoiValid shows.
        this.couponAnimator = new PoiCouponBlock(goodsListContext, view, 0, goodsListHelper);
        Object[] objArr2 = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
        // If this guard dispatches, couponScrollView stays unset and no listener is attached.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "4c6878a22c64d6e864ffd75b1fb33614", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "4c6878a22c64d6e864ffd75b1fb33614");
            return;
        }
        this.couponScrollView = (ObservableHorizontalScrollView) view.findViewById(R.id.layout_poi_coupon_parent_container);
        // Reports a tracking event when the coupon row is scrolled.
        this.couponScrollView.setOnScrollListener(new ObservableHorizontalScrollView.OnScrollListener() {
            public static ChangeQuickRedirect changeRedirect;

            // Position changes are ignored; only scroll-state changes are reported.
            @Override
            public final void onScrollChanged(ObservableHorizontalScrollView scrollView, boolean dragging, int left, int top, int oldLeft, int oldTop) {
            }

            @Override
            public final void onScrollStateChanged(ObservableHorizontalScrollView observableHorizontalScrollView, int i) {
                Object[] objArr = {observableHorizontalScrollView, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2d09b50e2d533c2dda4ecea45408bcce", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2d09b50e2d533c2dda4ecea45408bcce");
                } else if (i == 1) {
                    JudasLogger.event("b_7v5wrrf6").addValue("poi_id", PoiCouponBlock2.this.poiManager.getPoiId())
                            .addValue("container_type", PoiCouponBlock2.this.poiManager.getContainerType()).send();
                }
            }
        });
    }

    /**
     * Returns false without reading the poi or touching any view.
     */
    @Override
    public final boolean updatePoi(Poi poi, boolean z) {
        return false;
    }

    // Fades the coupon row in while scrolling from scrollStart to scrollEnd.
    @Override
    public final void setExpanded(int i, boolean z) {
        Object[] objArr = {Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "39391ec9633887ed5bce3dd738295a28", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "39391ec9633887ed5bce3dd738295a28");
            return;
        }
        // folded is stored before the second guard, so it is kept even when the alpha step is
        // dispatched.
        this.folded = z;
        Object[] objArr2 = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "126488c622224a25bff4c90ed54cf4ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "126488c622224a25bff4c90ed54cf4ce");
        } else if (i <= this.scrollStart) {
            this.couponScrollView.setAlpha(0.0f);
        } else if (i >= this.scrollEnd || this.folded) {
            this.couponScrollView.setAlpha(1.0f);
        } else {
            this.couponScrollView.setAlpha(((float) (i - this.scrollStart)) / ((float) (this.scrollEnd - this.scrollStart)));
        }
    }

    /**
     * Returns true only when the poi has coupon items and showCoupons returns a non-empty list. If
     * that list is empty, the row stays visible but the result is false.
     */
    @Override
    public final boolean isPoiValid(Poi poi) {
        Poi.PoiCouponEntity poiCoupon;
        PoiCouponView next;
        Object[] objArr = {poi};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a33318b3ebdc24e2957bfdf592638e35", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a33318b3ebdc24e2957bfdf592638e35")).booleanValue();
        }
        poiCoupon = poi.getPoiCoupon();
        if (poiCoupon == null || !CollectionUtils2.isNotEmpty((Collection) poiCoupon.getPoiCouponItems())) {
            // No coupon items hides the row and reports the poi invalid.
            this.couponScrollView.setVisibility(View.GONE);
            return false;
        }
        this.couponScrollView.setVisibility(View.VISIBLE);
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
        // Restores the constructor's default range.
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

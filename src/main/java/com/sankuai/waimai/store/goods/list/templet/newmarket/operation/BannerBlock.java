/*
 * Shows a store's operation banners in an auto-scrolling pager and shows or hides that pager as
 * the banner list changes. bindViews must run before bindBanners or onDestroy, because both use
 * the pager it looks up. Each bindBanners call builds a fresh OperationBannerAdapter over the
 * list, styled by the nested BannerImageStyle, and starts scrolling only when there is more than
 * one banner. onDestroy stops the scrolling. Visibility changes go through updateBannerVisibility,
 * which acts only when the pager reports its visibility as managed.
 */
package com.sankuai.waimai.store.goods.list.templet.newmarket.operation;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.goods.list.templet.newmarket.NewMarketCallback;
import com.sankuai.waimai.store.newwidgets.banner.AutoScrollPagerView;
import com.sankuai.waimai.store.newwidgets.banner.BannerPagerAdapter;
import com.sankuai.waimai.store.platform.shop.model.PoiOperationItem;

import java.util.Collection;
import java.util.List;

public final class BannerBlock extends BaseBlock {
    /**
     * Patch redirect checked at the top of each method. When PatchProxy.isSupport reports a match,
     * the call is dispatched through accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect redirectPatch;
    private AutoScrollPagerView bannerView;
    @NonNull
    private NewMarketCallback poiContext;

    public BannerBlock(@NonNull Context context, @NonNull NewMarketCallback newMarketCallback) {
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
        this.bannerView = (AutoScrollPagerView) findView(R.id.shop_content_operation_view);
        this.bannerView.setFocusableInTouchMode(false);
        // The pager is initialised once here, before bindBanners gives it data or starts
        // auto-scroll.
        this.bannerView.init();
    }

    public final void bindBanners(List<PoiOperationItem> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, redirectPatch, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, redirectPatch, false, "");
            return;
        }
        // A null or empty list falls through to the last line and hides the pager. With managed
        // visibility, that also sets it GONE and calls onHide.
        if (CollectionUtils2.isNotEmpty((Collection) list)) {
            if (PatchProxy.isSupport(new Object[]{list}, this, redirectPatch, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{list}, this, redirectPatch, false, "");
                return;
            }
            if (CollectionUtils2.isNotEmpty((Collection) list)) {
                // The pager is shown again before it gets data, because an earlier empty bind may
                // have hidden it.
                if (this.bannerView.isVisibilityManaged()) {
                    updateBannerVisibility(true);
                }
                // A new adapter is built on each bind. It pairs this list with an image style tied
                // to this block and with the callback the adapter uses for click tracking and
                // navigation.
                this.bannerView.setData(list, new OperationBannerAdapter(this.context, list, new BannerImageStyle(this), this.poiContext));
                // A single banner stays still, and two or more start auto-scroll. For example, a
                // list of 3 items scrolls and a list of 1 does not.
                if (list.size() > 1) {
                    this.bannerView.startAutoScroll();
                    return;
                }
                return;
            }
            this.bannerView.stopAutoScroll();
            if (this.bannerView.isVisibilityManaged()) {
                updateBannerVisibility(false);
            }
            return;
        }
        this.updateBannerVisibility(false);
    }

    /**
     * z true sets VISIBLE and then calls onShow, while false sets GONE and then calls onHide. If
     * the pager does not manage its visibility, neither case changes anything.
     */
    private void updateBannerVisibility(boolean z) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, redirectPatch, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, redirectPatch, false, "");
        } else {
            if (this.bannerView.isVisibilityManaged()) {
                if (z) {
                    this.bannerView.setVisibility(View.VISIBLE);
                    this.bannerView.onShow();
                    return;
                }
                this.bannerView.setVisibility(View.GONE);
                this.bannerView.onHide();
            }
        }
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "");
            return;
        }
        super.onDestroy();
        // Auto-scroll is stopped so the pager does not keep advancing after the block is
        // destroyed.
        this.bannerView.stopAutoScroll();
    }

    /**
     * Banner image style: fit-xy images with 4dp rounded corners.
     */
    public static final class BannerImageStyle extends BannerPagerAdapter.ImageStyle {
        public static ChangeQuickRedirect redirectPatch;
        /**
         * Outer block, held so the corner radius can be resolved against its context.
         */
        private final BannerBlock block;

        public BannerImageStyle(BannerBlock block) {
            super();
            this.block = block;
        }

        /**
         * FIT_XY stretches each banner image to fill its page and ignores the image's aspect
         * ratio.
         */
        @Override
        @NonNull
        public final ImageView.ScaleType getScaleType() {
            return ImageView.ScaleType.FIT_XY;
        }

        @Override
        public final int getCornerRadius() {
            if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "", 4611686018427387904L)) {
                return (Integer) PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "");
            }
            // The radius is computed from the outer block's context on each call and is not
            // cached.
            return DensityUtil.dp2px(block.context, 4.0f);
        }
    }
}

/*
 * Response callback for the goods detail request, with two modes chosen by the fragment's
 * refreshing-coupons flag. In refresh mode, onSuccess copies only the new preferential info into
 * the stored response and existing coupon views, then clears the flag. Otherwise it stores the
 * response, rebuilds the fragment's spu, binds every block and schedules exposure reporting.
 * onError likewise clears the flag in refresh mode; otherwise it disables the page monitor and
 * shows an error. All shared state lives on the fragment and is reached through
 * FoodDetailFragment's static accessors.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.fragments;

import android.text.TextUtils;

import android.view.View;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.repository.net.ResponseCallback;
import com.sankuai.waimai.business.restaurant.comment.controller.GoodsCommentBlock;
import com.sankuai.waimai.business.restaurant.comment.model.PoiInfo;
import com.sankuai.waimai.business.restaurant.comment.model.PreferentialInfo;
import com.sankuai.waimai.business.restaurant.comment.model.ProductDetail;
import com.sankuai.waimai.business.restaurant.goodsdetail.GoodDetailActivity;
import com.sankuai.waimai.business.restaurant.goodsdetail.blocks.CommentBlockSwitcher;
import com.sankuai.waimai.business.restaurant.goodsdetail.blocks.GoodsRecommendPackageBlock;
import com.sankuai.waimai.business.restaurant.goodsdetail.blocks.MediaBlock;
import com.sankuai.waimai.business.restaurant.goodsdetail.blocks.PreferentialDetailBlock;
import com.sankuai.waimai.business.restaurant.goodsdetail.model.GoodDetailResponse;
import com.sankuai.waimai.business.restaurant.goodsdetail.pga.GoodDetailPlugin;
import com.sankuai.waimai.business.restaurant.goodsdetail.pga.GoodsDetailPreferentialBlock;
import com.sankuai.waimai.business.restaurant.goodsdetail.widget.ProductDetailView;
import com.sankuai.waimai.business.restaurant.goodsdetail.widget.blocks.BaseCouponBlock;
import com.sankuai.waimai.business.restaurant.goodsdetail.widget.blocks.PoiPreferentialBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.widget.CouponExchangeExpandView;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.globalcart.biz.GlobalCartManager;
import com.sankuai.waimai.platform.globalcart.poimix.GlobalCartPoiMix;
import com.sankuai.waimai.platform.modular.network.error.ApiException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FoodDetailFragment$10 extends ResponseCallback {
    public static ChangeQuickRedirect patchRedirect = null;
    public final FoodDetailFragment fragment;
    /**
     * Stamped onto every non-null response in onSuccess, before either mode runs, so the id
     * travels with the bound response.
     */
    public final String randListId;

    public FoodDetailFragment$10(FoodDetailFragment fragment, String str) {
        this.fragment = fragment;
        this.randListId = str;
    }

    @Override // com.sankuai.waimai.business.restaurant.base.repository.net.ResponseCallback
    public final void onSuccess(Object o) {
        boolean recommendPackageShown;
        GoodDetailResponse response = (GoodDetailResponse) o;
        // Robust hook: if a patch replaces onSuccess, the patch handles the response and none of
        // the code below runs.
        if (PatchProxy.isSupport(new Object[]{response}, this, patchRedirect, false, "f4e81d9e34cb8f3acb56c965cd436f20", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, patchRedirect, false, "f4e81d9e34cb8f3acb56c965cd436f20");
            return;
        }
        if (response != null && response.mPoiInfo != null) {
            long poiId = FoodDetailFragment.getPoiId(this.fragment);
            long responsePoiId = response.mPoiInfo.poiId;
            // When the server answers for a different poi than the fragment asked about, both cart
            // stores record the pair (requested, returned). For example, asking with 100 and
            // receiving 200 calls addNewPoiId(100, 200).
            if (poiId != responsePoiId) {
                GlobalCartManager.getInstance().addNewPoiId(poiId, responsePoiId);
                GlobalCartPoiMix.INSTANCE.addNewPoiId("poi_product_info", poiId, responsePoiId);
            }
        }
        if (response != null) {
            response.randListId = this.randListId;
        }
        // Coupon refresh: only preferential data changes, and the rest of the stored response and
        // the spu stay as they were.
        if (FoodDetailFragment.isRefreshingCoupons(this.fragment)) {
            // Replaced only when both the stored and the new preferential info are non-null, so a
            // stored response without preferential info is left unchanged.
            if (FoodDetailFragment.getDetailResponse(this.fragment) != null && FoodDetailFragment.getDetailResponse(this.fragment).mPreferentialInfo != null
                    && response != null && response.mPreferentialInfo != null) {
                FoodDetailFragment.getDetailResponse(this.fragment).mPreferentialInfo = response.mPreferentialInfo;
            }
            // PGA mode reaches the preferential block through the plugin lookup. A missing plugin
            // or block silently skips the rebind.
            if (this.fragment.isPgaMode()) {
                GoodDetailPlugin goodDetailPlugin = FoodDetailFragment.getPgaManager(this.fragment).findBlock(GoodDetailPlugin.class);
                if (goodDetailPlugin != null) {
                    GoodsDetailPreferentialBlock goodsDetailPreferentialBlock = goodDetailPlugin.findBlock(GoodsDetailPreferentialBlock.class);
                    if (goodsDetailPreferentialBlock != null) {
                        goodsDetailPreferentialBlock.bindResponse(response);
                    }
                }
            } else {
                PoiPreferentialBlock preferentialBlock = FoodDetailFragment.getPreferentialBlock(this.fragment);
                // The non-PGA block is refreshed only while it is shown. This is the block's
                // update logic inlined, with its own Robust hook.
                if (preferentialBlock != null && preferentialBlock.isShown()) {
                    PoiPreferentialBlock block = FoodDetailFragment.getPreferentialBlock(this.fragment);
                    if (PatchProxy.isSupport(new Object[]{response}, block, PoiPreferentialBlock.changeQuickRedirect, false, "5b4f0e2aa34786ef9ef0522f57228ca4", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{response}, block, PoiPreferentialBlock.changeQuickRedirect, false, "5b4f0e2aa34786ef9ef0522f57228ca4");
                    } else if (response != null && response.mPreferentialInfo != null) {
                        PreferentialInfo preferentialInfo = response.mPreferentialInfo;
                        // Among folded coupons, kangaroo coupons rebind the single kangarooView.
                        // Every other coupon is looked up by mCouponId in couponViews, and coupons
                        // with no matching view are skipped.
                        List<Poi.PoiCouponItem> list = preferentialInfo.mFoldPoiCouponItems;
                        if (CollectionUtils2.isNotEmpty(list)) {
                            for (Poi.PoiCouponItem poiCouponItem : list) {
                                if (poiCouponItem != null) {
                                    if (poiCouponItem.isKangarooCoupon()) {
                                        if (block.kangarooView != null) {
                                            block.kangarooView.bindItem(poiCouponItem);
                                        }
                                    } else {
                                        BaseCouponBlock baseCouponBlock = block.couponViews.get(poiCouponItem.mCouponId);
                                        if (baseCouponBlock != null) {
                                            baseCouponBlock.bindItem(poiCouponItem);
                                        }
                                    }
                                }
                            }
                        }
                        // The expanded detail block is updated only while it is showing, and both
                        // passes below read the full mPoiCouponItems list.
                        if (block.detailBlock != null && block.detailBlock.isShowing()) {
                            PreferentialDetailBlock preferentialDetailBlock = block.detailBlock;
                            ArrayList<Poi.PoiCouponItem> couponItems = preferentialInfo.mPoiCouponItems;
                            if (PatchProxy.isSupport(new Object[]{couponItems}, preferentialDetailBlock, PreferentialDetailBlock.patchRedirect, false, "ea84186b52f8aa5b499a7817e99cd87a", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{couponItems}, preferentialDetailBlock, PreferentialDetailBlock.patchRedirect, false, "ea84186b52f8aa5b499a7817e99cd87a");
                            } else if (!ListUtils.isEmpty(couponItems) && preferentialDetailBlock.kangarooCouponBlock != null) {
                                // Only the first non-null kangaroo coupon is bound; the loop
                                // breaks right after binding it or when the list runs out.
                                Iterator<Poi.PoiCouponItem> it = couponItems.iterator();
                                while (true) {
                                    if (it.hasNext()) {
                                        Poi.PoiCouponItem next = it.next();
                                        if (next != null && next.isKangarooCoupon()) {
                                            preferentialDetailBlock.kangarooCouponBlock.bindItem(next);
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                            PreferentialDetailBlock exchangeBlock = block.detailBlock;
                            ArrayList<Poi.PoiCouponItem> exchangeItems = preferentialInfo.mPoiCouponItems;
                            if (PatchProxy.isSupport(new Object[]{exchangeItems}, exchangeBlock, PreferentialDetailBlock.patchRedirect, false, "b75d5cf4b8fb06eda65f29b61b201374", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{exchangeItems}, exchangeBlock, PreferentialDetailBlock.patchRedirect, false, "b75d5cf4b8fb06eda65f29b61b201374");
                            } else if (!CollectionUtils2.isEmpty(exchangeItems) && exchangeBlock.couponViews.size() != 0) {
                                for (Poi.PoiCouponItem exchangeItem : exchangeItems) {
                                    if (exchangeItem != null && exchangeItem.isExchangeCoupon()) {
                                        CouponExchangeExpandView couponExchangeExpandView = exchangeBlock.couponViews.get(exchangeItem.mCouponId);
                                        if (couponExchangeExpandView != null) {
                                            couponExchangeExpandView.bindCoupon(exchangeItem);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Clearing the flag here makes the next successful response take the full-load path;
            // it must run before the return.
            FoodDetailFragment.setRefreshingCoupons(this.fragment, false);
            return;
        }
        // Full load path from here on.
        this.fragment.emptyLayout.hide();
        // Id, activity tag and tag are read before goodsSpu is replaced by response.mFoodSpu and
        // are written back onto it below. Without this, the fragment's values would be lost in the
        // swap.
        long id = this.fragment.goodsSpu.getId();
        String activityTag = this.fragment.goodsSpu.getActivityTag();
        String tag = this.fragment.goodsSpu.getTag();
        FoodDetailFragment.setDetailResponse(this.fragment, response);
        FoodDetailFragment.setPoiImInfo(this.fragment, response.poiImInfo);
        this.fragment.goodsSpu = response.mFoodSpu;
        this.fragment.goodsSpu.id = id;
        this.fragment.goodsSpu.setActivityTag(activityTag);
        this.fragment.goodsSpu.setTag(tag);
        // The loaded flag is set before refreshLayout, which runs next.
        FoodDetailFragment.setDataLoaded(this.fragment, true);
        this.fragment.refreshLayout();
        FoodDetailFragment.setMediaInfoList(this.fragment, response.mMediaInfoList);
        this.fragment.showNotifications(this.fragment.goodsSpu.getPoiNotifications());
        // Non-PGA only: the comment, discount, detail and recommend blocks are bound here, then
        // onDetailBlocksBound runs once all of them are done.
        if (!this.fragment.isPgaMode()) {
            GoodsCommentBlock poiCommentBlock = this.fragment.commentController;
            long poiId = FoodDetailFragment.getPoiId(this.fragment);
            // Inlined setter with its Robust hook, which gives the comment block the poi id before
            // bindComments.
            if (PatchProxy.isSupport(new Object[]{new Long(poiId)}, poiCommentBlock, GoodsCommentBlock.changeQuickRedirect, false, "9e82e0929d6d8a220dc2cd08e5868f92", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Long(poiId)}, poiCommentBlock, GoodsCommentBlock.changeQuickRedirect, false, "9e82e0929d6d8a220dc2cd08e5868f92");
            } else {
                poiCommentBlock.poiId = poiId;
            }
            GoodsCommentBlock spuCommentBlock = this.fragment.commentController;
            // Read after the restore above, so this is the fragment's original spu id, not the one
            // from response.mFoodSpu.
            long spuId = this.fragment.goodsSpu.id;
            if (PatchProxy.isSupport(new Object[]{new Long(spuId)}, spuCommentBlock, GoodsCommentBlock.changeQuickRedirect, false, "3e1494c96f7ae4db5d00ae0ffd02402f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Long(spuId)}, spuCommentBlock, GoodsCommentBlock.changeQuickRedirect, false, "3e1494c96f7ae4db5d00ae0ffd02402f");
            } else {
                spuCommentBlock.spuId = spuId;
            }
            this.fragment.commentController.bindComments(response);
            this.fragment.discountBlock.bindSpu(response.mFoodSpu);
            if (this.fragment.detailBlock != null) {
                ProductDetailView productDetailView = this.fragment.detailBlock;
                ProductDetail productDetail = response != null ? response.mProductDetail : null;
                if (PatchProxy.isSupport(new Object[]{productDetail}, productDetailView, ProductDetailView.changeQuickRedirect, false, "a2a961adfe6881401637a4952d3b8a23", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{productDetail}, productDetailView, ProductDetailView.changeQuickRedirect, false, "a2a961adfe6881401637a4952d3b8a23");
                } else if (productDetail == null || (productDetail.mProductDesc == null && productDetail.mSpuDNA == null)) {
                    productDetailView.productDetailView.setVisibility(View.GONE);
                } else {
                    productDetailView.bindDetail(productDetail);
                }
            }
            // recommendPackageShown falls back to false when the fragment has no recommend package
            // block.
            if (FoodDetailFragment.getRecommendPackageBlock(this.fragment) != null) {
                GoodsRecommendPackageBlock packageBlock = FoodDetailFragment.getRecommendPackageBlock(this.fragment);
                if (PatchProxy.isSupport(new Object[0], packageBlock, GoodsRecommendPackageBlock.quickRedirect, false, "b5cf1ecc988ccb44f48666dfc7fea4e6", 4611686018427387904L)) {
                    recommendPackageShown = ((Boolean) PatchProxy.accessDispatch(new Object[0], packageBlock, GoodsRecommendPackageBlock.quickRedirect, false, "b5cf1ecc988ccb44f48666dfc7fea4e6")).booleanValue();
                } else {
                    // The package counts as shown only if its container exists and is VISIBLE.
                    // The poi recommend block is told whether it sits below a visible package.
                    recommendPackageShown = packageBlock.containerView != null && packageBlock.containerView.getVisibility() == View.VISIBLE;
                }
            } else {
                recommendPackageShown = false;
            }
            // The recommend block receives the response's poi info (null when the response is
            // null) together with the package visibility worked out above.
            if (this.fragment.poiRecommendBlock != null) {
                PoiInfo poiInfo = response != null ? response.mPoiInfo : null;
                this.fragment.poiRecommendBlock.bindPoiInfo(poiInfo, recommendPackageShown);
            }
            FoodDetailFragment.onDetailBlocksBound(this.fragment);
        }
        // The media block is bound in both PGA and non-PGA modes.
        this.fragment.mediaBlock.bindResponse(response);
        MediaBlock mediaBlock = this.fragment.mediaBlock;
        FoodDetailFragment foodDetailFragment = this.fragment;
        // Inlined hookup: the fragment becomes the callback of whichever comment block the
        // switcher uses, the goods block or the legacy block, chosen by useGoodsBlock.
        if (PatchProxy.isSupport(new Object[]{foodDetailFragment}, mediaBlock, MediaBlock.patchRedirect, false, "27a4e4ed61bc038fac0a600bf0fa8a38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{foodDetailFragment}, mediaBlock, MediaBlock.patchRedirect, false, "27a4e4ed61bc038fac0a600bf0fa8a38");
        } else if (mediaBlock.detailSwitchBlock != null) {
            CommentBlockSwitcher commentBlockSwitcher = mediaBlock.detailSwitchBlock;
            if (PatchProxy.isSupport(new Object[]{foodDetailFragment}, commentBlockSwitcher, CommentBlockSwitcher.patchRedirect, false, "c564a70a3403d0962d0919910c16de5e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{foodDetailFragment}, commentBlockSwitcher, CommentBlockSwitcher.patchRedirect, false, "c564a70a3403d0962d0919910c16de5e");
            } else if (commentBlockSwitcher.useGoodsBlock) {
                commentBlockSwitcher.goodsBlock.callback = foodDetailFragment;
            } else {
                commentBlockSwitcher.legacyBlock.onCommentClickListener = foodDetailFragment;
            }
        }
        // Activity params are applied only when the host is a GoodDetailActivity.
        if (this.fragment.getActivity() instanceof GoodDetailActivity) {
            this.fragment.applyActivityParams(((GoodDetailActivity) this.fragment.getActivity()).activityParams);
        }
        // The order controller's stid follows the latest response and is left unchanged when
        // mProductBase is absent.
        if (response != null && response.mProductBase != null) {
            this.fragment.orderController.stid = response.mProductBase.getStid();
        }
        // The spu is added to the cart only when isFirstLoad is set, using goodsSpu after the id
        // and tags were restored.
        if (this.fragment.isFirstLoad) {
            this.fragment.addToCart(this.fragment.goodsSpu);
        }
        // onResponseBound runs before onDataReady. The empty layout is hidden again after all
        // binding is done.
        FoodDetailFragment.onResponseBound(this.fragment);
        FoodDetailFragment.onDataReady(this.fragment);
        this.fragment.emptyLayout.hide();
        // A new exposure Runnable is posted 200 ms later on every full-load success.
        FoodDetailFragment.getMainHandler(this.fragment).postDelayed(new FoodDetailFragment$10$1(this), 200L);
        // The data-ready step is recorded and reported only when the host activity is a
        // BaseActivity.
        if (this.fragment.getActivity() instanceof BaseActivity) {
            ((BaseActivity) this.fragment.getActivity()).getPageMonitor().recordStep("activity_data_ready").report();
        }
    }

    @Override // com.sankuai.waimai.business.restaurant.base.repository.net.ResponseCallback
    public final void onComplete() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f2feec7e3ff5ed3f87ce0bb311d297da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f2feec7e3ff5ed3f87ce0bb311d297da");
        } else {
            // Runs onRequestFinished unless a Robust patch replaces this method.
            this.fragment.onRequestFinished();
        }
    }

    @Override // com.sankuai.waimai.business.restaurant.base.repository.net.ResponseCallback
    public final void onError(ApiException apiException) {
        if (PatchProxy.isSupport(new Object[]{apiException}, this, patchRedirect, false, "5541b8656fff6faf08b9deb7a927b23b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{apiException}, this, patchRedirect, false, "5541b8656fff6faf08b9deb7a927b23b");
            return;
        }
        // A failed coupon refresh only clears the flag. There is no toast or error view, and the
        // stored response is left untouched.
        if (FoodDetailFragment.isRefreshingCoupons(this.fragment)) {
            FoodDetailFragment.setRefreshingCoupons(this.fragment, false);
            return;
        }
        // A failed full load disables the page monitor, so no data-ready step is reported for it.
        if (this.fragment.getActivity() instanceof BaseActivity) {
            ((BaseActivity) this.fragment.getActivity()).getPageMonitor().disable();
        }
        // A non-zero code shows the fragment's error with the server message and returns without a
        // toast.
        if (apiException.code != 0) {
            this.fragment.showError(apiException.message);
            return;
        }
        // For code 0, the empty layout switches to its error state only when no spu name is shown
        // yet. A toast follows in either case.
        if (TextUtils.isEmpty(this.fragment.goodsSpu.getName())) {
            this.fragment.emptyLayout.showError();
        }
        // getString and the toast need the fragment attached. An empty message falls back to the
        // "loading failed, try later" string resource.
        if (this.fragment.isAdded()) {
            String str = apiException.message;
            if (TextUtils.isEmpty(str)) {
                str = this.fragment.getString(R.string.takeout_loading_fail_try_afterwhile);
            }
            ToastUtils.show(this.fragment.getActivity(), str);
        }
    }
}

/*
 * Feeds a RecyclerView of product-detail sections. Each GoodsDetailItem in items carries a type
 * that getItemViewType reports, onCreateViewHolder turns that type into a new BaseBlock attached
 * under the host block (or into a plain spacer view), and bind pushes the item's data into the
 * matching block. Data is bound only when the block class and the item class pair up as expected;
 * any other pairing leaves the block as it was. The poiManager supplies the store id to most rows,
 * response supplies share-coupon info to the header row, and stid is handed to the service and
 * store-information rows. Most methods first ask PatchProxy whether a redirect is installed on
 * patchRedirect and, if one is, hand the call to accessDispatch instead of running their own body.
 */
package com.sankuai.waimai.store.goods.detail.components.root;

import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils2;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.BaseBlock;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.goods.detail.components.subroot.activities.SGDetailActivitiesBlock;
import com.sankuai.waimai.store.goods.detail.components.subroot.comment.SGDetailCommentBlock;
import com.sankuai.waimai.store.goods.detail.components.subroot.coupon.SGDetailCouponBlock;
import com.sankuai.waimai.store.goods.detail.components.subroot.delivery.SGDetailDeliveryBlock;
import com.sankuai.waimai.store.goods.detail.components.subroot.explanation.SGDetailPriceExplanationBlock;
import com.sankuai.waimai.store.goods.detail.components.subroot.header.SGDetailHeaderBlock;
import com.sankuai.waimai.store.goods.detail.components.subroot.imagedetail.SGDetailImageBlock;
import com.sankuai.waimai.store.goods.detail.components.subroot.imagepager.ImagePagerInfo;
import com.sankuai.waimai.store.goods.detail.components.subroot.imagepager.SGDetailMediaPagerBlock;
import com.sankuai.waimai.store.goods.detail.components.subroot.imagepager.FreeGetClickListener;
import com.sankuai.waimai.store.goods.detail.components.subroot.imagepager.PromoExpandClickListener;
import com.sankuai.waimai.store.goods.detail.components.subroot.imagepager.PromoTextFactory;
import com.sankuai.waimai.store.goods.detail.components.subroot.instruction.SGDetailIntroductionBlock;
import com.sankuai.waimai.store.goods.detail.components.subroot.invite.SGDetailInviteBlock;
import com.sankuai.waimai.store.goods.detail.components.subroot.invite.InviteClickListener;
import com.sankuai.waimai.store.goods.detail.components.subroot.member.SGDetailMemberBlock;
import com.sankuai.waimai.store.goods.detail.components.subroot.member.VipViewClickListener;
import com.sankuai.waimai.store.goods.detail.components.subroot.poiinformation.SGDetailPoiInformationBlock;
import com.sankuai.waimai.store.goods.detail.components.subroot.poiinformation.PoiInformationClickListener;
import com.sankuai.waimai.store.goods.detail.components.subroot.poiinformation.PoiInformationLinkClickListener;
import com.sankuai.waimai.store.goods.detail.components.subroot.poiservice.SGDetailPoiServiceBlock;
import com.sankuai.waimai.store.goods.detail.components.subroot.poiservice.PoiServiceClickListener;
import com.sankuai.waimai.store.goods.detail.components.subroot.recommend.RecommendTitleBlock;
import com.sankuai.waimai.store.goods.detail.components.subroot.recommend.SGDetailRecommendBlock;
import com.sankuai.waimai.store.goods.detail.components.subroot.seemore.SGDetailSeeMoreBlock;
import com.sankuai.waimai.store.goods.detail.components.subroot.seemore.SeeMoreClickListener;
import com.sankuai.waimai.store.goods.detail.components.subroot.summary.SGDetailSummaryBlock;
import com.sankuai.waimai.store.goods.detail.components.subroot.summary.SGDetailSummaryBlock$2;
import com.sankuai.waimai.store.goods.detail.components.subroot.summary.SGDetailSummaryBlock$3;
import com.sankuai.waimai.store.goods.detail.components.subroot.summary.SGDetailSummaryBlock$4;
import com.sankuai.waimai.store.goods.detail.components.subroot.textdetail.SGDetailTextBlock;
import com.sankuai.waimai.store.goods.detail.widget.SGViewSwitcher;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.goods.SpuJoinInfo;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.repository.model.DpComment;
import com.sankuai.waimai.store.repository.model.GoodDetailPoiInformation;
import com.sankuai.waimai.store.repository.model.GoodDetailResponse;
import com.sankuai.waimai.store.repository.model.ProductFreeInfo;
import com.sankuai.waimai.store.repository.model.ProductPicContent;
import com.sankuai.waimai.store.repository.model.ShareGetCouponInfo;
import com.sankuai.waimai.store.repository.model.StandardProductInfo;
import com.sankuai.waimai.store.repository.model.WmComment;
import com.sankuai.waimai.store.util.ImageLoader;
import com.sankuai.waimai.store.util.JsonUtil;
import com.sankuai.waimai.store.util.QuickBuyManager;
import com.sankuai.waimai.store.util.StatUtils;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerAdapter;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter whose rows are BaseBlock components rather than plain views. Before getItemCount or any
 * binding can show content, items must be filled, and response must be non-null whenever a header
 * row is bound.
 */
public final class GoodsDetailAdapter extends BaseRecyclerAdapter<BaseRecyclerViewHolder> {
    /**
     * Static redirect hook checked at the start of each guarded method. While PatchProxy.isSupport
     * reports support for it, the local body is skipped and the dispatched result is used instead.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Rows in display order. Each element's type decides the block built for it, and the element
     * itself is the data source for that row in bind.
     */
    List<GoodsDetailItem> items;
    /**
     * Passed unchanged to the store-service and store-information rows, which attach it to their
     * exposure parameters and click handlers.
     */
    String stid;
    /**
     * Whole detail response. Only shareGetCouponInfo is read here, and it is read whenever a
     * header row binds, so the field must be set before such a row appears.
     */
    GoodDetailResponse response;
    /**
     * Source of the store id and of the fold setting used by the description row. Several blocks
     * also receive it when they are constructed.
     */
    private PoiManager poiManager;
    /**
     * Parent block that every created block is attached under in onCreateViewHolder.
     */
    private BaseBlock host;

    /**
     * Holder that keeps the block that owns its item view, so bind can reach that block's fields
     * directly. For spacer rows the block is null, and then no binding branch matches.
     */
    public final class BlockViewHolder extends BaseRecyclerViewHolder {
        public BaseBlock block;

        /**
         * The view must be the block's own root view, or the spacer view when block is null; the
         * holder does no checking of its own.
         */
        public BlockViewHolder(View view, BaseBlock block) {
            super(view);
            this.block = block;
        }
    }

    /**
     * onCreateViewHolder only ever returns BlockViewHolder, so the cast is safe for holders that
     * come from this adapter.
     */
    @Override // com.sankuai.waimai.store.widgets.recycler.BaseRecyclerAdapter
    public final void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        bind((BlockViewHolder) holder, position);
    }

    /**
     * Both collaborators are required; when the constructor is redirected, neither field is
     * assigned here.
     */
    public GoodsDetailAdapter(@NonNull PoiManager poiManager, @NonNull BaseBlock baseBlock) {
        Object[] args = {poiManager, baseBlock};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a redirect takes the call, the fields stay null, which later affects getPoiId and
        // the block constructors.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        this.poiManager = poiManager;
        this.host = baseBlock;
    }

    /**
     * Row count equals the number of items. Each item yields exactly one block or spacer.
     */
    @Override // com.sankuai.waimai.store.widgets.recycler.BaseRecyclerAdapter
    public final int getItemCount() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "")).intValue();
        }
        return CollectionUtils2.size(this.items);
    }

    /**
     * Reports the stored type of the item at position. If no item is found there, it returns 0,
     * and type 0 falls to the spacer branch in onCreateViewHolder.
     */
    @Override // com.sankuai.waimai.store.widgets.recycler.BaseRecyclerAdapter
    public final int getItemViewType(int position) {
        Object[] args = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "")).intValue();
        }
        // CollectionUtils2.get is relied on to give null rather than throw for a missing position,
        // which the null check below covers.
        GoodsDetailItem goodsDetailItem = CollectionUtils2.get(this.items, position);
        if (goodsDetailItem != null) {
            return goodsDetailItem.type;
        }
        return 0;
    }

    /**
     * Maps a view type to a newly built block. Blocks that need store data (header, coupon,
     * invite, recommend) receive poiManager through their constructors, and the rest take no
     * arguments.
     */
    @Override // com.sankuai.waimai.store.widgets.recycler.BaseRecyclerAdapter
    public final BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        BaseBlock component;
        Object[] args = {parent, Integer.valueOf(viewType)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (BaseRecyclerViewHolder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        }
        // Types 1 to 14, 16 and 17 each build one block class. Type 15, 0 and any other value fall
        // to default, because a default label's position in a switch does not change which values
        // reach it.
        switch (viewType) {
            case 1:
                component = new SGDetailHeaderBlock(this.poiManager);
                break;
            case 2:
                component = new SGDetailActivitiesBlock();
                break;
            case 3:
                component = new SGDetailDeliveryBlock();
                break;
            case 4:
                component = new SGDetailCouponBlock(this.poiManager);
                break;
            case 5:
                component = new SGDetailMemberBlock();
                break;
            case 6:
                component = new SGDetailInviteBlock(this.poiManager);
                break;
            case 7:
                component = new SGDetailTextBlock();
                break;
            case 8:
                component = new SGDetailImageBlock();
                break;
            case 9:
                component = new SGDetailSeeMoreBlock();
                break;
            case 10:
                component = new SGDetailIntroductionBlock();
                break;
            case 11:
                component = new SGDetailPriceExplanationBlock();
                break;
            case 12:
                component = new SGDetailCommentBlock();
                break;
            case 13:
                component = new SGDetailRecommendBlock(this.poiManager);
                break;
            case 14:
                component = new RecommendTitleBlock();
                break;
            default:
                // Spacer rows inflate a fixed layout without attaching to parent (attachToRoot
                // false), since the RecyclerView adds the view itself. No block is created, so
                // component stays null.
                view = com.sankuai.waimai.store.util.StringUtils2.inflate(parent.getContext(), R.layout.wm_sc_view_goods_detail_space, parent, false);
                component = null;
                break;
            case 16:
                component = new SGDetailPoiServiceBlock();
                break;
            case 17:
                component = new SGDetailPoiInformationBlock();
                break;
        }
        // attach must run before getView so the block is linked to the parent and host before its
        // view is taken. It is skipped for spacers, which already have a view.
        if (component != null) {
            BaseBlock.attach(parent, this.host, component);
            view = component.getView();
        }
        // view comes either from the block or from the spacer inflation, so every switch branch
        // leaves it non-null.
        return new BlockViewHolder(view, component);
    }

    /**
     * Fills the holder's block from the item at position. The item's class is matched against the
     * block's class one pair at a time, and the first matching pair runs. Blocks with public bind
     * methods are called directly; for the others, their fields and views are set here inline,
     * following each block's own redirect checks.
     */
    private void bind(BlockViewHolder holder, int position) {
        Object[] args = {holder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        // A spacer holder carries a null block. instanceof is false for null, so every branch
        // below is skipped for spacers.
        BaseBlock baseBlock = holder.block;
        Object[] bindArgs = {baseBlock, Integer.valueOf(position)};
        ChangeQuickRedirect bindRedirect = patchRedirect;
        // A second redirect check on the block and position, made after the holder check above. If
        // it reports support, the call is dispatched and bind returns without touching the block.
        if (PatchProxy.isSupport(bindArgs, this, bindRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(bindArgs, this, bindRedirect, false, "");
            return;
        }
        // A missing item (for example, a position past the end of items) binds nothing and leaves
        // the block's previous content on screen.
        GoodsDetailItem goodsDetailItem = CollectionUtils2.get(this.items, position);
        if (goodsDetailItem != null) {
            // Header row. It fills, in this order, the summary, price and media pager from the
            // item, then the share-coupon tip from response, and finally the promotion strip on
            // the pager from the item's priceInfo.
            if ((baseBlock instanceof SGDetailHeaderBlock) && (goodsDetailItem instanceof GoodsDetailItem.ProductHeaderItem)) {
                GoodsDetailItem.ProductHeaderItem productHeaderItem = (GoodsDetailItem.ProductHeaderItem) goodsDetailItem;
                SGDetailHeaderBlock headerBlock = (SGDetailHeaderBlock) baseBlock;
                GoodsSpu goodsSpu = productHeaderItem.spu;
                String title = productHeaderItem.title;
                GoodsSku goodsSku = productHeaderItem.sku;
                String skuIds = productHeaderItem.getSkuIds();
                ImagePagerInfo imagePagerInfo = productHeaderItem.imagePager;
                ProductFreeInfo productFreeInfo = productHeaderItem.freeInfo;
                float ratio = productHeaderItem.ratio;
                Object[] headerArgs = {goodsSpu, title, goodsSku, skuIds, imagePagerInfo, productFreeInfo, Float.valueOf(ratio)};
                ChangeQuickRedirect headerRedirect = SGDetailHeaderBlock.changeQuickRedirect;
                if (PatchProxy.isSupport(headerArgs, headerBlock, headerRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(headerArgs, headerBlock, headerRedirect, false, "");
                } else {
                    // In compact style the summary gets the title and mode 2. Otherwise it gets a
                    // null title and mode 1, so the title passed in depends on this style flag.
                    if (headerBlock.styleHelper.isCompact()) {
                        SGDetailSummaryBlock summaryBlock = headerBlock.summaryBlock;
                        Object[] summaryArgs = {goodsSpu, title, goodsSku};
                        ChangeQuickRedirect summaryRedirect = SGDetailSummaryBlock.patchRedirect;
                        if (PatchProxy.isSupport(summaryArgs, summaryBlock, summaryRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(summaryArgs, summaryBlock, summaryRedirect, false, "");
                        } else {
                            summaryBlock.bindData(goodsSpu, title, goodsSku, 2);
                        }
                    } else {
                        SGDetailSummaryBlock summaryBlock = headerBlock.summaryBlock;
                        Object[] summaryArgs = {goodsSpu, goodsSku};
                        ChangeQuickRedirect summaryRedirect = SGDetailSummaryBlock.patchRedirect;
                        if (PatchProxy.isSupport(summaryArgs, summaryBlock, summaryRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(summaryArgs, summaryBlock, summaryRedirect, false, "");
                        } else {
                            summaryBlock.bindData(goodsSpu, null, goodsSku, 1);
                        }
                    }
                    // The price block is updated from the same spu and sku as the summary, outside
                    // the summary redirect checks.
                    headerBlock.priceBlock.setData(goodsSpu, goodsSku);
                    SGDetailMediaPagerBlock mediaBlock = headerBlock.mediaBlock;
                    Object[] mediaArgs = {goodsSpu, skuIds, imagePagerInfo, productFreeInfo, Float.valueOf(ratio)};
                    ChangeQuickRedirect mediaRedirect = SGDetailMediaPagerBlock.changeQuickRedirect;
                    if (PatchProxy.isSupport(mediaArgs, mediaBlock, mediaRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(mediaArgs, mediaBlock, mediaRedirect, false, "");
                    } else {
                        // These three fields are stored even when the guard below fails, so click
                        // handlers that read them see the current item's values.
                        mediaBlock.spu = goodsSpu;
                        mediaBlock.skuIds = skuIds;
                        mediaBlock.imagePager = imagePagerInfo;
                        // With no spu, no pager info or an empty URL list, the pager keeps its
                        // previous images and the free-get and atmosphere views are left
                        // unchanged.
                        if (goodsSpu != null && imagePagerInfo != null && !CollectionUtils2.isEmpty(imagePagerInfo.urls)) {
                            // Resizing happens only for a positive ratio that differs from the
                            // stored one, so repeated binds of the same header keep the current
                            // size. For example, a 1080 px screen with ratio 0.75 sets the image
                            // to 1080 by 810.
                            if (ratio > 0.0f && !MathUtils.isEqual(mediaBlock.ratio, ratio)) {
                                mediaBlock.ratio = ratio;
                                int screenWidth = DensityUtil.getScreenWidth(mediaBlock.getContext());
                                mediaBlock.setImageSize(screenWidth, (int) (ratio * screenWidth));
                            }
                            // URLs are handed to the pager adapter before setCurrentItem, so the
                            // requested index exists when the pager jumps to it.
                            mediaBlock.adapter.setUrls(imagePagerInfo.urls);
                            mediaBlock.viewPager.setCurrentItem(imagePagerInfo.index);
                            int size = CollectionUtils2.size(imagePagerInfo.urls);
                            // The indicator is shown only for two or more images. It shows a
                            // 1-based position, so index 0 of 5 URLs passes "1" and "5" into the
                            // indicator string.
                            if (size > 1) {
                                mediaBlock.indicatorView.setVisibility(View.VISIBLE);
                                mediaBlock.indicatorView.setText(Html.fromHtml(mediaBlock.getContext().getString(R.string.wm_sc_goods_detail_image_pager_indicator, String.valueOf(imagePagerInfo.index + 1), String.valueOf(size))));
                            } else {
                                mediaBlock.indicatorView.setVisibility(View.GONE);
                            }
                            // The free-get entry needs all three of topTitle, bottomTitle and
                            // schemeUrl. If any one is empty, the atmosphere picture path runs
                            // instead.
                            if (productFreeInfo != null && !StringUtils2.isEmpty(productFreeInfo.topTitle) && !StringUtils2.isEmpty(productFreeInfo.bottomTitle) && !StringUtils2.isEmpty(productFreeInfo.schemeUrl)) {
                                mediaBlock.freeGetView.setVisibility(View.VISIBLE);
                                mediaBlock.freeTopTitle.setText(productFreeInfo.topTitle);
                                mediaBlock.freeBottomTitle.setText(productFreeInfo.bottomTitle);
                                // One map serves both the click listener and the exposure entity,
                                // so both report the same parameters. The store and spu ids fall
                                // back to -1 when poiInfo or spu is null.
                                Map<String, Object> trackParams = new HashMap<>();
                                Object[] poiIdArgs = new Object[0];
                                ChangeQuickRedirect poiIdRedirect = SGDetailMediaPagerBlock.changeQuickRedirect;
                                trackParams.put("", PatchProxy.isSupport(poiIdArgs, mediaBlock, poiIdRedirect, false, "", 4611686018427387904L) ? ((Long) PatchProxy.accessDispatch(poiIdArgs, mediaBlock, poiIdRedirect, false, "")).longValue() : mediaBlock.poiInfo != null ? mediaBlock.poiInfo.getId() : -1L);
                                Object[] spuIdArgs = new Object[0];
                                ChangeQuickRedirect spuIdRedirect = SGDetailMediaPagerBlock.changeQuickRedirect;
                                trackParams.put("", PatchProxy.isSupport(spuIdArgs, mediaBlock, spuIdRedirect, false, "", 4611686018427387904L) ? ((Long) PatchProxy.accessDispatch(spuIdArgs, mediaBlock, spuIdRedirect, false, "")).longValue() : mediaBlock.spu != null ? mediaBlock.spu.getId() : -1L);
                                trackParams.put("", skuIds);
                                trackParams.put("activity_id", productFreeInfo.activityID);
                                // The listener is built with the current free-info and parameters,
                                // and it replaces any listener left from an earlier bind.
                                mediaBlock.freeGetView.setOnClickListener(new FreeGetClickListener(mediaBlock, productFreeInfo, trackParams));
                                // The exposure key is "FreeGet-" followed by the activity id, so
                                // entries for different activities are told apart when registered
                                // with ExposeManager.
                                ExposeEntity exposeEntity = new ExposeEntity("", mediaBlock.freeGetView, "FreeGet-" + productFreeInfo.activityID);
                                exposeEntity.setParams(trackParams);
                                ExposeManager.getInstance().register(mediaBlock.getContext(), exposeEntity);
                            } else {
                                // With no free-get entry, the atmosphere picture is loaded only
                                // when its URL is non-empty. If the URL is empty, the atmosphere
                                // view is left as it was.
                                mediaBlock.freeGetView.setVisibility(View.GONE);
                                String atmospherePic = goodsSpu.atmospherePic;
                                Object[] atmosphereArgs = {atmospherePic};
                                ChangeQuickRedirect atmosphereRedirect = SGDetailMediaPagerBlock.changeQuickRedirect;
                                if (PatchProxy.isSupport(atmosphereArgs, mediaBlock, atmosphereRedirect, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(atmosphereArgs, mediaBlock, atmosphereRedirect, false, "");
                                } else if (!TextUtils.isEmpty(atmospherePic)) {
                                    ViewGroup.LayoutParams layoutParams = mediaBlock.atmosphereView.getLayoutParams();
                                    if (layoutParams != null) {
                                        // The atmosphere strip is a fixed fraction of screen
                                        // width: 1080 px wide gives 1080 / 7.5 = 144 px high.
                                        // Layout params are reassigned only when the height
                                        // actually changes.
                                        int height = (int) (DensityUtil.getScreenWidth(mediaBlock.getContext()) / 7.5f);
                                        if (height != layoutParams.height) {
                                            layoutParams.height = height;
                                            mediaBlock.atmosphereView.setLayoutParams(layoutParams);
                                        }
                                    }
                                    // The picture is requested at full screen width and at the
                                    // quality ImageQualityUtil chooses.
                                    ImageLoader.loadWithQuality(atmospherePic, DensityUtil.getScreenWidth(mediaBlock.getContext()), ImageQualityUtil.getPictureQuality()).with(mediaBlock.getContext()).into(mediaBlock.atmosphereView);
                                }
                            }
                        }
                    }
                }
                // Share-coupon info comes from the adapter's response, not from the item, so
                // response must be set before a header row binds.
                ShareGetCouponInfo shareGetCouponInfo = this.response.shareGetCouponInfo;
                Object[] couponArgs = {shareGetCouponInfo};
                ChangeQuickRedirect couponRedirect = SGDetailHeaderBlock.changeQuickRedirect;
                if (PatchProxy.isSupport(couponArgs, headerBlock, couponRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(couponArgs, headerBlock, couponRedirect, false, "");
                } else {
                    SGDetailSummaryBlock summaryBlock = headerBlock.summaryBlock;
                    Object[] summaryCouponArgs = {shareGetCouponInfo};
                    ChangeQuickRedirect summaryCouponRedirect = SGDetailSummaryBlock.patchRedirect;
                    if (PatchProxy.isSupport(summaryCouponArgs, summaryBlock, summaryCouponRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(summaryCouponArgs, summaryBlock, summaryCouponRedirect, false, "");
                    } else {
                        // couponInfo is stored even when null. When it is null, the tip, the share
                        // icon and the exposure parameters below are all left untouched.
                        summaryBlock.couponInfo = shareGetCouponInfo;
                        if (shareGetCouponInfo != null) {
                            Object[] showArgs = {shareGetCouponInfo};
                            ChangeQuickRedirect showRedirect = SGDetailSummaryBlock.patchRedirect;
                            boolean shouldShowTips;
                            if (PatchProxy.isSupport(showArgs, summaryBlock, showRedirect, false, "", 4611686018427387904L)) {
                                shouldShowTips = (Boolean) PatchProxy.accessDispatch(showArgs, summaryBlock, showRedirect, false, "");
                            } else if (shareGetCouponInfo != null && shareGetCouponInfo.startTime <= shareGetCouponInfo.endTime) {
                                long nowSeconds = System.currentTimeMillis() / 1000L;
                                if (shareGetCouponInfo.endTime >= nowSeconds && shareGetCouponInfo.startTime <= nowSeconds) {
                                    String activityId = shareGetCouponInfo.activityID;
                                    // Last display times are kept as one JSON map from activity id
                                    // to a seconds string, under a fixed preference key. A missing
                                    // key or unreadable JSON gives null and is replaced with an
                                    // empty map.
                                    HashMap shownTimes = (HashMap) JsonUtil.fromJson(QuickBuyManager.getInstance().getString(summaryBlock.getContext(), "sg_good_detail_invite_get_coupon_has_show_multiple", ""), new SGDetailSummaryBlock$2(summaryBlock).getType());
                                    if (shownTimes == null) {
                                        shownTimes = new HashMap<>();
                                    }
                                    // show again only once the interval (in hours) has passed since the last time
                                    if (nowSeconds - (shownTimes.get(activityId) != null ? NumberUtils2.parseLong((String) shownTimes.get(activityId), 0L) : 0L) > shareGetCouponInfo.intervalTime * 60 * 60) {
                                        shouldShowTips = true;
                                    } else {
                                        shouldShowTips = false;
                                    }
                                } else {
                                    shouldShowTips = false;
                                }
                            } else {
                                shouldShowTips = false;
                            }
                            // A tip that is eligible may still not display. The check below
                            // decides that, and only a displayed tip updates the icon and the
                            // stored time.
                            if (shouldShowTips) {
                                String floatingTips = summaryBlock.couponInfo.floatingTips;
                                Object[] tipsArgs = {floatingTips};
                                ChangeQuickRedirect tipsRedirect = SGDetailSummaryBlock.patchRedirect;
                                boolean tipsShown;
                                if (PatchProxy.isSupport(tipsArgs, summaryBlock, tipsRedirect, false, "", 4611686018427387904L)) {
                                    tipsShown = (Boolean) PatchProxy.accessDispatch(tipsArgs, summaryBlock, tipsRedirect, false, "");
                                } else if (summaryBlock.getView() != null && (summaryBlock.tips == null || !summaryBlock.tips.isShowing()) && !StringUtils2.isEmpty(floatingTips)) {
                                    if (summaryBlock.couponInfo != null) {
                                        // The display event is tracked with the coupon activity id
                                        // and user feature, which falls back to -1 if couponInfo
                                        // is missing.
                                        JudasTracker.create(summaryBlock.getContext(), "").put("activity_id", summaryBlock.getCouponActivityId()).put("", Long.valueOf(summaryBlock.getPoiId())).put("", Long.valueOf(summaryBlock.getSpuId())).put("new_old_user", Integer.valueOf(summaryBlock.couponInfo != null ? summaryBlock.couponInfo.userFeature : -1)).send();
                                    }
                                    // The popup itself is posted to the share icon's message
                                    // queue, so it runs after this binding pass rather than inside
                                    // it.
                                    summaryBlock.shareIcon.post(new SGDetailSummaryBlock$4(summaryBlock, floatingTips));
                                    tipsShown = true;
                                } else {
                                    tipsShown = false;
                                }
                                // The share icon change and the display-time record happen only
                                // for a tip that actually displayed, so a skipped tip does not
                                // restart the interval.
                                if (tipsShown) {
                                    String shareButtonGifUrl = shareGetCouponInfo.shareButtonGifUrl;
                                    Object[] gifArgs = {shareButtonGifUrl};
                                    ChangeQuickRedirect gifRedirect = SGDetailSummaryBlock.patchRedirect;
                                    if (PatchProxy.isSupport(gifArgs, summaryBlock, gifRedirect, false, "", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(gifArgs, summaryBlock, gifRedirect, false, "");
                                    } else if (StringUtils2.isEmpty(shareButtonGifUrl)) {
                                        summaryBlock.multiLine = false;
                                    } else {
                                        // With a GIF URL, multiLine is set, the span count is
                                        // added to the exposure, and the GIF is loaded into the
                                        // share icon with animation disabled.
                                        summaryBlock.multiLine = true;
                                        summaryBlock.exposeEntity.addParam("", Integer.valueOf(summaryBlock.getSpanCount()));
                                        ImageLoader.loadWithQuality(shareButtonGifUrl, ImageQualityUtil.getPictureQuality()).setAnimate(false).into(summaryBlock.shareIcon);
                                    }
                                    String couponActivityId = summaryBlock.getCouponActivityId();
                                    Object[] recordArgs = {couponActivityId};
                                    ChangeQuickRedirect recordRedirect = SGDetailSummaryBlock.patchRedirect;
                                    if (PatchProxy.isSupport(recordArgs, summaryBlock, recordRedirect, false, "", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(recordArgs, summaryBlock, recordRedirect, false, "");
                                    } else {
                                        // Reads the same preference key that the eligibility check
                                        // used. The two key strings must stay identical, or the
                                        // interval will never apply.
                                        HashMap shownTimes = (HashMap) JsonUtil.fromJson(QuickBuyManager.getInstance().getString(summaryBlock.getContext(), "sg_good_detail_invite_get_coupon_has_show_multiple", ""), new SGDetailSummaryBlock$3(summaryBlock).getType());
                                        if (shownTimes == null) {
                                            shownTimes = new HashMap<>();
                                        }
                                        // Stores the current time in seconds as a string under the
                                        // activity id, overwriting any earlier value. The whole
                                        // map is then written back as JSON.
                                        shownTimes.put(couponActivityId, String.valueOf(System.currentTimeMillis() / 1000L));
                                        QuickBuyManager.getInstance().putString(summaryBlock.getContext(), "sg_good_detail_invite_get_coupon_has_show_multiple", JsonUtil.toJson(shownTimes));
                                    }
                                }
                            }
                            // Exposure parameters are set whenever couponInfo is non-null, whether
                            // or not a tip displayed. A null activity id is replaced by an empty
                            // string.
                            summaryBlock.exposeEntity.addParam("", Long.valueOf(summaryBlock.getPoiId())).addParam("", Long.valueOf(summaryBlock.getSpuId())).addParam("activity_id", shareGetCouponInfo != null ? shareGetCouponInfo.activityID : "").addParam("template_type", Integer.valueOf(summaryBlock.getSpanCount()));
                        }
                    }
                }
                // Promotion strip on the media pager, built from the item's priceInfo and
                // sortOrder. A null priceInfo hides the strip entirely.
                GoodDetailResponse.PriceInfo priceInfo = productHeaderItem.priceInfo;
                int sortOrder = productHeaderItem.sortOrder;
                Object[] priceArgs = {priceInfo, Integer.valueOf(sortOrder)};
                ChangeQuickRedirect priceRedirect = SGDetailHeaderBlock.changeQuickRedirect;
                if (PatchProxy.isSupport(priceArgs, headerBlock, priceRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(priceArgs, headerBlock, priceRedirect, false, "");
                } else {
                    SGDetailMediaPagerBlock pagerBlock = headerBlock.mediaBlock;
                    Object[] pagerArgs = {priceInfo, Integer.valueOf(sortOrder)};
                    ChangeQuickRedirect pagerRedirect = SGDetailMediaPagerBlock.changeQuickRedirect;
                    if (PatchProxy.isSupport(pagerArgs, pagerBlock, pagerRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(pagerArgs, pagerBlock, pagerRedirect, false, "");
                    } else if (priceInfo != null) {
                        // The strip is shown first, and its parts are then shown or hidden one by
                        // one below.
                        ViewVisibilityUtil.show(pagerBlock.promoView);
                        // The price text, unit, original price and hint are shown or hidden
                        // together, depending only on whether priceInfo.text is non-empty.
                        if (!TextUtils.isEmpty(priceInfo.text)) {
                            ViewVisibilityUtil.show(pagerBlock.priceText, pagerBlock.priceUnit, pagerBlock.priceOriginal, pagerBlock.priceHint);
                            pagerBlock.priceText.setText(priceInfo.text);
                        } else {
                            ViewVisibilityUtil.hide(pagerBlock.priceText, pagerBlock.priceUnit, pagerBlock.priceOriginal, pagerBlock.priceHint);
                        }
                        // The rotating text switcher appears only when scrollTexts has entries.
                        if (!CollectionUtils2.isEmpty(priceInfo.scrollTexts)) {
                            ViewVisibilityUtil.show(pagerBlock.switcher);
                            // The factory is created once and set once per pager block. Later
                            // binds reuse it and only replace the texts.
                            if (pagerBlock.switcherFactory == null) {
                                pagerBlock.switcherFactory = new PromoTextFactory(pagerBlock);
                                pagerBlock.switcher.setFactory(pagerBlock.switcherFactory);
                            }
                            SGViewSwitcher switcher = pagerBlock.switcher;
                            List<String> texts = pagerBlock.buildTexts(priceInfo.scrollTexts);
                            Object[] switcherArgs = {texts, 3000};
                            ChangeQuickRedirect switcherRedirect = SGViewSwitcher.changeQuickRedirect;
                            if (PatchProxy.isSupport(switcherArgs, switcher, switcherRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(switcherArgs, switcher, switcherRedirect, false, "");
                            } else if (texts != null) {
                                // The index is reset to -1 and the texts are replaced before
                                // flipToNext, so the first flip shows the first new text.
                                // scheduleNext then keeps rotating every 3000 units of
                                // flipInterval.
                                switcher.currentIndex = -1;
                                switcher.flipInterval = 3000;
                                switcher.texts.clear();
                                switcher.texts.addAll(texts);
                                switcher.flipToNext();
                                switcher.scheduleNext();
                            }
                        } else {
                            ViewVisibilityUtil.hide(pagerBlock.switcher);
                        }
                        // The expand button and its listener appear only for expandable price
                        // info. The listener gets sortOrder to use when it is clicked.
                        if (priceInfo.expandable) {
                            ViewVisibilityUtil.show(pagerBlock.expandButton);
                            pagerBlock.expandButton.setOnClickListener(new PromoExpandClickListener(pagerBlock, sortOrder));
                        } else {
                            ViewVisibilityUtil.hide(pagerBlock.expandButton);
                        }
                        // With neither scroll texts nor an expand button, the strip is reduced to
                        // plain text, or is hidden when there is no text either.
                        if (CollectionUtils2.isEmpty(priceInfo.scrollTexts) && !priceInfo.expandable) {
                            // No text, no scroll texts and not expandable: the strip is hidden and
                            // bind ends here, since nothing follows in the header branch.
                            if (TextUtils.isEmpty(priceInfo.text)) {
                                ViewVisibilityUtil.hide(pagerBlock.promoView);
                                return;
                            }
                            // The hint is hidden again, after the text block above showed it,
                            // because a strip with text only leaves it out.
                            ViewVisibilityUtil.hide(pagerBlock.priceHint);
                            ViewVisibilityUtil.show(pagerBlock.promoView);
                            Object[] wrapArgs = new Object[0];
                            ChangeQuickRedirect wrapRedirect = SGDetailMediaPagerBlock.changeQuickRedirect;
                            if (!PatchProxy.isSupport(wrapArgs, pagerBlock, wrapRedirect, false, "", 4611686018427387904L)) {
                                // A text-only strip is set to WRAP_CONTENT width so it shrinks to
                                // fit the text. It then returns, which ends bind.
                                ViewGroup.LayoutParams promoParams = pagerBlock.promoView.getLayoutParams();
                                promoParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                pagerBlock.promoView.setLayoutParams(promoParams);
                                return;
                            }
                            PatchProxy.accessDispatch(wrapArgs, pagerBlock, wrapRedirect, false, "");
                        }
                    } else {
                        // A null priceInfo hides the strip and leaves its children's last state as
                        // it was.
                        ViewVisibilityUtil.hide(pagerBlock.promoView);
                    }
                }
            } else {
                // Share-coupon invite row. It stores the spu and coupon info, fills the banner
                // when one is present, and sets click and exposure data every time.
                if ((baseBlock instanceof SGDetailInviteBlock) && (goodsDetailItem instanceof GoodsDetailItem.ShareCouponItem)) {
                    GoodsDetailItem.ShareCouponItem shareCouponItem = (GoodsDetailItem.ShareCouponItem) goodsDetailItem;
                    SGDetailInviteBlock inviteBlock = (SGDetailInviteBlock) baseBlock;
                    GoodsSpu goodsSpu = shareCouponItem.spu;
                    ShareGetCouponInfo shareCouponInfo = shareCouponItem.shareCouponInfo;
                    Object[] inviteArgs = {goodsSpu, shareCouponInfo};
                    ChangeQuickRedirect inviteRedirect = SGDetailInviteBlock.changeQuickRedirect;
                    if (PatchProxy.isSupport(inviteArgs, inviteBlock, inviteRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(inviteArgs, inviteBlock, inviteRedirect, false, "");
                    } else {
                        // Both fields are stored even when null, so the click listener sees this
                        // item's values.
                        inviteBlock.goodsSpu = goodsSpu;
                        inviteBlock.shareCouponInfo = shareCouponInfo;
                        // The banner texts and icons are set only when the coupon info carries a
                        // streamer. Otherwise the views keep what they showed before.
                        if (shareCouponInfo != null && shareCouponInfo.inviteFriendsActStreamer != null) {
                            inviteBlock.inviteFriendsAct = shareCouponInfo.inviteFriendsActStreamer;
                            inviteBlock.leftTitle.setText(inviteBlock.inviteFriendsAct.actStreamerTextOne);
                            inviteBlock.rightTitle.setText(inviteBlock.inviteFriendsAct.actStreamerTextTwo);
                            ImageLoader.load(inviteBlock.inviteFriendsAct.actStreamerIconUrl).placeholder(R.drawable.wm_sc_common_loading_large).into(inviteBlock.leftIcon);
                            ImageLoader.load(inviteBlock.inviteFriendsAct.popIconUrl).placeholder(R.drawable.wm_sc_common_loading_large).into(inviteBlock.questionIcon);
                        }
                        // The question container and the whole row both get a new
                        // InviteClickListener, replacing any from an earlier bind.
                        inviteBlock.questionContainer.setOnClickListener(new InviteClickListener(inviteBlock));
                        inviteBlock.getView().setOnClickListener(new InviteClickListener(inviteBlock));
                        // Exposure parameters use the block's own store id, goods id and activity
                        // id getters after the fields above are set.
                        inviteBlock.exposeInfo.addParam("", Long.valueOf(inviteBlock.getPoiId())).addParam("", Long.valueOf(inviteBlock.getGoodsId())).addParam("activity_id", inviteBlock.getActivityId());
                    }
                } else if ((baseBlock instanceof SGDetailActivitiesBlock) && (goodsDetailItem instanceof GoodsDetailItem.ActivityItem2)) {
                    // Activity rows delegate to the block, which gets the spu, its activity list
                    // and the store id from getPoiId (-1 when poiManager is null).
                    GoodsDetailItem.ActivityItem2 activityItem2 = (GoodsDetailItem.ActivityItem2) goodsDetailItem;
                    ((SGDetailActivitiesBlock) baseBlock).bindActivities(activityItem2.spu, activityItem2.activityInfos, getPoiId());
                    return;
                } else if ((baseBlock instanceof SGDetailDeliveryBlock) && (goodsDetailItem instanceof GoodsDetailItem.DeliveryItem)) {
                    GoodsDetailItem.DeliveryItem deliveryItem = (GoodsDetailItem.DeliveryItem) goodsDetailItem;
                    SGDetailDeliveryBlock deliveryBlock = (SGDetailDeliveryBlock) baseBlock;
                    long poiId = getPoiId();
                    GoodsSpu goodsSpu = deliveryItem.spu;
                    Object[] deliveryArgs = {new Long(poiId), goodsSpu};
                    ChangeQuickRedirect deliveryRedirect = SGDetailDeliveryBlock.changeQuickRedirect;
                    if (PatchProxy.isSupport(deliveryArgs, deliveryBlock, deliveryRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(deliveryArgs, deliveryBlock, deliveryRedirect, false, "");
                    } else if (goodsSpu != null && goodsSpu.deliveryInfo != null && !TextUtils.isEmpty(goodsSpu.deliveryInfo.deliveryContent)) {
                        // The icon is shown only when its URL is non-empty. It is loaded at the
                        // size of a fixed dimension resource, with a placeholder and an error
                        // image.
                        if (!TextUtils.isEmpty(goodsSpu.deliveryInfo.deliveryIcon)) {
                            ImageLoader.loadWithQuality(goodsSpu.deliveryInfo.deliveryIcon, (int) deliveryBlock.getContext().getResources().getDimension(R.dimen.wm_sc_common_dimen_23), ImageQualityUtil.getPictureQuality()).placeholder(R.drawable.wm_sc_common_poi_error).error(R.drawable.wm_sc_common_loading_large).with(deliveryBlock.getContext()).into(deliveryBlock.deliveryIconView);
                            deliveryBlock.deliveryIconView.setVisibility(View.VISIBLE);
                        } else {
                            deliveryBlock.deliveryIconView.setVisibility(View.GONE);
                        }
                        deliveryBlock.deliveryTextView.setText(goodsSpu.deliveryInfo.deliveryContent);
                        // A tracking event with the store and spu ids is sent on every bind that
                        // fills the row, including rebinds after scrolling.
                        JudasTracker.create(deliveryBlock.getContext(), "").put("", Long.valueOf(poiId)).put("", Long.valueOf(goodsSpu.getId())).send();
                        return;
                    }
                } else if ((baseBlock instanceof SGDetailCouponBlock) && (goodsDetailItem instanceof GoodsDetailItem.ProductCouponItem)) {
                    // Coupon rows delegate to the block with the spu and the item's product coupon
                    // info.
                    GoodsDetailItem.ProductCouponItem productCouponItem = (GoodsDetailItem.ProductCouponItem) goodsDetailItem;
                    ((SGDetailCouponBlock) baseBlock).bindData(productCouponItem.spu, productCouponItem.productCouponInfo);
                    return;
                } else if ((baseBlock instanceof SGDetailMemberBlock) && (goodsDetailItem instanceof GoodsDetailItem.JoinInfoItem)) {
                    GoodsDetailItem.JoinInfoItem joinInfoItem = (GoodsDetailItem.JoinInfoItem) goodsDetailItem;
                    SGDetailMemberBlock memberBlock = (SGDetailMemberBlock) baseBlock;
                    GoodsSpu goodsSpu = joinInfoItem.spu;
                    long poiId = getPoiId();
                    Object[] memberArgs = {goodsSpu, new Long(poiId)};
                    ChangeQuickRedirect memberRedirect = SGDetailMemberBlock.changeQuickRedirect;
                    if (PatchProxy.isSupport(memberArgs, memberBlock, memberRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(memberArgs, memberBlock, memberRedirect, false, "");
                    } else if (goodsSpu != null && goodsSpu.joinInfo != null && !TextUtils.isEmpty(goodsSpu.joinInfo.joinText)) {
                        // The store id is added to the member exposure before the view is filled.
                        memberBlock.vipExpose.addParam("", Long.valueOf(poiId));
                        SGDetailMemberBlock.VipView vipView = memberBlock.vipView;
                        SpuJoinInfo spuJoinInfo = goodsSpu.joinInfo;
                        Object[] vipArgs = {new Long(poiId), spuJoinInfo};
                        ChangeQuickRedirect vipRedirect = SGDetailMemberBlock.VipView.patchRedirect;
                        if (PatchProxy.isSupport(vipArgs, vipView, vipRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(vipArgs, vipView, vipRedirect, false, "");
                        } else if (spuJoinInfo != null) {
                            vipView.setDiscountContent(spuJoinInfo.joinText);
                            // The arrow and click listener appear only when the join info has a
                            // schema. Without one, the arrow is hidden and any earlier listener is
                            // left in place.
                            if (!TextUtils.isEmpty(spuJoinInfo.schema)) {
                                vipView.setArrowVisible(true);
                                vipView.getView().setOnClickListener(new VipViewClickListener(vipView, poiId, spuJoinInfo));
                            } else {
                                vipView.setArrowVisible(false);
                            }
                        }
                    }
                } else if ((baseBlock instanceof SGDetailCommentBlock) && (goodsDetailItem instanceof GoodsDetailItem.CommentItem)) {
                    // Comment row. The tab layout is chosen by which of the two comment sources
                    // has a positive count, and when neither has one, only the ids are stored.
                    GoodsDetailItem.CommentItem commentItem = (GoodsDetailItem.CommentItem) goodsDetailItem;
                    SGDetailCommentBlock commentBlock = (SGDetailCommentBlock) baseBlock;
                    long poiId = getPoiId();
                    long spuId = commentItem.getSpuId();
                    WmComment wmComment = commentItem.wmComment;
                    DpComment dpComment = commentItem.dpComment;
                    Object[] commentArgs = {new Long(poiId), new Long(spuId), wmComment, dpComment};
                    ChangeQuickRedirect commentRedirect = SGDetailCommentBlock.changeQuickRedirect;
                    if (PatchProxy.isSupport(commentArgs, commentBlock, commentRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(commentArgs, commentBlock, commentRedirect, false, "");
                    } else {
                        // Ids are stored first, so tracking events and later clicks read this
                        // item's store and goods ids.
                        commentBlock.shopId = poiId;
                        commentBlock.goodsId = spuId;
                        // Both sources have comments: the first source fills the main tab and
                        // list, and the second source gets its own tab name and count.
                        if (wmComment != null && wmComment.commentCount > 0 && dpComment != null && dpComment.commentCount > 0) {
                            Object[] bothArgs = {wmComment, dpComment};
                            ChangeQuickRedirect bothRedirect = SGDetailCommentBlock.changeQuickRedirect;
                            if (PatchProxy.isSupport(bothArgs, commentBlock, bothRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(bothArgs, commentBlock, bothRedirect, false, "");
                            } else {
                                commentBlock.bindCommentTabClick(wmComment, dpComment);
                                commentBlock.setCommentTabName(wmComment.title);
                                commentBlock.setGoodPraiseText(wmComment.likeRatio, wmComment.likeRatioDes);
                                commentBlock.setCommentCount(wmComment.commentCount, wmComment.sndTitle, SGDetailCommentBlock.typeDefault);
                                commentBlock.bindDpCommentTab(wmComment, dpComment, true);
                                String dpTitle = dpComment.title;
                                Object[] titleArgs = {dpTitle};
                                ChangeQuickRedirect titleRedirect = SGDetailCommentBlock.changeQuickRedirect;
                                if (PatchProxy.isSupport(titleArgs, commentBlock, titleRedirect, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(titleArgs, commentBlock, titleRedirect, false, "");
                                } else if (!TextUtils.isEmpty(dpTitle)) {
                                    commentBlock.dpCommentName.setText(dpTitle);
                                } else {
                                    commentBlock.dpCommentName.setVisibility(View.GONE);
                                }
                                // The second tab's count label uses sndTitle when it is non-empty
                                // and the count is not negative.
                                int dpCommentCount = dpComment.commentCount;
                                String dpSndTitle = dpComment.sndTitle;
                                Object[] countArgs = {Integer.valueOf(dpCommentCount), dpSndTitle};
                                ChangeQuickRedirect countRedirect = SGDetailCommentBlock.changeQuickRedirect;
                                if (PatchProxy.isSupport(countArgs, commentBlock, countRedirect, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(countArgs, commentBlock, countRedirect, false, "");
                                } else if (!TextUtils.isEmpty(dpSndTitle) && dpCommentCount >= 0) {
                                    commentBlock.dpCommentNum.setText(dpSndTitle);
                                    JudasTracker.create(commentBlock.getContext(), "").put("", Long.valueOf(commentBlock.shopId)).put("", Long.valueOf(commentBlock.goodsId)).send();
                                } else if (dpCommentCount < 0) {
                                    commentBlock.commentTabNum.setText(R.string.wm_sc_comment_no_num);
                                } else {
                                    commentBlock.dpCommentNum.setVisibility(View.GONE);
                                }
                                // Comment lists, friend comments and friend praise come from the
                                // first source in this layout. The second source only fills its
                                // tab header.
                                commentBlock.bindWmComments(wmComment);
                                commentBlock.showFriendComments(wmComment);
                                commentBlock.setFriendPraiseText(wmComment.praiseFriends);
                                commentBlock.showFriendPraiseBlack(wmComment);
                                // Two events are sent for the two tabs, one marked shown and one
                                // marked not shown.
                                JudasTracker.create(commentBlock.getContext(), "").put("", Long.valueOf(commentBlock.shopId)).put("", Long.valueOf(commentBlock.goodsId)).put("has_comment", "1").put("is_show", "1").send();
                                JudasTracker.create(commentBlock.getContext(), "").put("has_comment", "1").put("is_show", "0").put("", Long.valueOf(commentBlock.shopId)).put("", Long.valueOf(commentBlock.goodsId)).send();
                            }
                        } else if (wmComment != null && wmComment.commentCount > 0 && (dpComment == null || dpComment.commentCount <= 0)) {
                            Object[] wmOnlyArgs = {wmComment, dpComment};
                            ChangeQuickRedirect wmOnlyRedirect = SGDetailCommentBlock.changeQuickRedirect;
                            if (PatchProxy.isSupport(wmOnlyArgs, commentBlock, wmOnlyRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(wmOnlyArgs, commentBlock, wmOnlyRedirect, false, "");
                            } else {
                                commentBlock.bindCommentTabClick(wmComment, dpComment);
                                commentBlock.setCommentTabName(wmComment.title);
                                commentBlock.setGoodPraiseText(wmComment.likeRatio, wmComment.likeRatioDes);
                                commentBlock.setCommentCount(wmComment.commentCount, wmComment.sndTitle, SGDetailCommentBlock.typeDefault);
                                commentBlock.bindDpCommentTab(wmComment, dpComment, false);
                                commentBlock.bindWmComments(wmComment);
                                commentBlock.showFriendComments(wmComment);
                                commentBlock.setFriendPraiseText(wmComment.praiseFriends);
                                commentBlock.showFriendPraiseBlack(wmComment);
                                JudasTracker.create(commentBlock.getContext(), "").put("", Long.valueOf(commentBlock.shopId)).put("", Long.valueOf(commentBlock.goodsId)).put("has_comment", "1").put("is_show", "1").send();
                            }
                        } else if ((wmComment == null || wmComment.commentCount <= 0) && dpComment != null && dpComment.commentCount > 0) {
                            Object[] dpOnlyArgs = {wmComment, dpComment};
                            ChangeQuickRedirect dpOnlyRedirect = SGDetailCommentBlock.changeQuickRedirect;
                            if (PatchProxy.isSupport(dpOnlyArgs, commentBlock, dpOnlyRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(dpOnlyArgs, commentBlock, dpOnlyRedirect, false, "");
                            } else {
                                commentBlock.bindCommentTabClick(wmComment, dpComment);
                                commentBlock.setCommentTabName(dpComment.title);
                                // Praise texts are cleared with nulls, since they come only from
                                // the first source, which has no comments in this case.
                                commentBlock.setGoodPraiseText((String) null, (String) null);
                                commentBlock.setCommentCount(dpComment.commentCount, dpComment.sndTitle, SGDetailCommentBlock.typeGood);
                                commentBlock.bindDpCommentTab(wmComment, dpComment, false);
                                commentBlock.bindDpComments(dpComment);
                                commentBlock.showFriendComments(wmComment);
                                commentBlock.setFriendPraiseText((String) null);
                                commentBlock.showFriendPraiseBlack(wmComment);
                                JudasTracker.create(commentBlock.getContext(), "").put("", Long.valueOf(commentBlock.shopId)).put("", Long.valueOf(commentBlock.goodsId)).put("has_comment", "0").put("is_show", "0").send();
                                JudasTracker.create(commentBlock.getContext(), "").put("has_comment", "1").put("is_show", "1").put("", Long.valueOf(commentBlock.shopId)).put("", Long.valueOf(commentBlock.goodsId)).send();
                            }
                        }
                    }
                } else if ((baseBlock instanceof SGDetailTextBlock) && (goodsDetailItem instanceof GoodsDetailItem.DescriptionItem)) {
                    // Description rows delegate to the block, passing the store id, spu id,
                    // description, standard product list and poiManager's fold setting.
                    GoodsDetailItem.DescriptionItem descriptionItem = (GoodsDetailItem.DescriptionItem) goodsDetailItem;
                    ((SGDetailTextBlock) baseBlock).bindData(getPoiId(), descriptionItem.getSpuId(), descriptionItem.description, descriptionItem.standardProducts, this.poiManager.isFoldEnabled());
                } else if ((baseBlock instanceof SGDetailImageBlock) && (goodsDetailItem instanceof GoodsDetailItem.IndexedTextItem)) {
                    // Detail image row. The item's text is the image URL, and its index marks the
                    // position.
                    GoodsDetailItem.IndexedTextItem indexedTextItem = (GoodsDetailItem.IndexedTextItem) goodsDetailItem;
                    SGDetailImageBlock imageBlock = (SGDetailImageBlock) baseBlock;
                    long poiId = getPoiId();
                    long spuId = indexedTextItem.getSpuId();
                    String skuIds = indexedTextItem.getSkuIds();
                    int index = indexedTextItem.index;
                    String imageUrl = indexedTextItem.text;
                    Object[] imageArgs = {new Long(poiId), new Long(spuId), skuIds, Integer.valueOf(index), imageUrl};
                    ChangeQuickRedirect imageRedirect = SGDetailImageBlock.changeQuickRedirect;
                    if (PatchProxy.isSupport(imageArgs, imageBlock, imageRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(imageArgs, imageBlock, imageRedirect, false, "");
                    } else {
                        // The URL is set before the ids are added to the click and exposure
                        // entities.
                        imageBlock.imageView.setUrl(imageUrl);
                        imageBlock.clickEntity.addParam("", Long.valueOf(poiId)).addParam("", Long.valueOf(spuId));
                        // The exposure key is the index as a string, for example "3", so each
                        // image position is reported separately.
                        imageBlock.exposeEntity.setKey("" + index);
                        // stid for the exposure comes from StatUtils.getStid applied to the image
                        // URL, not from the adapter's stid field.
                        imageBlock.exposeEntity.addParam("", Long.valueOf(poiId)).addParam("", Long.valueOf(spuId)).addParam("", skuIds).addParam("index", Integer.valueOf(index)).addParam("stid", StatUtils.getStid(imageUrl));
                    }
                } else if ((baseBlock instanceof SGDetailSeeMoreBlock) && (goodsDetailItem instanceof GoodsDetailItem.ProductPicItem)) {
                    GoodsDetailItem.ProductPicItem productPicItem = (GoodsDetailItem.ProductPicItem) goodsDetailItem;
                    SGDetailSeeMoreBlock seeMoreBlock = (SGDetailSeeMoreBlock) baseBlock;
                    long poiId = getPoiId();
                    long spuId = productPicItem.getSpuId();
                    String title = productPicItem.title;
                    List<StandardProductInfo> standardProducts = productPicItem.standardProducts;
                    ProductPicContent picContent = productPicItem.picContent;
                    Object[] seeMoreArgs = {new Long(poiId), new Long(spuId), title, standardProducts, picContent};
                    ChangeQuickRedirect seeMoreRedirect = SGDetailSeeMoreBlock.patchRedirect;
                    if (PatchProxy.isSupport(seeMoreArgs, seeMoreBlock, seeMoreRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(seeMoreArgs, seeMoreBlock, seeMoreRedirect, false, "");
                    } else {
                        // See-more row. The ids and description data are stored on the block, and
                        // its click listener reads them when tapped.
                        seeMoreBlock.storeId = poiId;
                        seeMoreBlock.goodsId = spuId;
                        // picContent is dereferenced here without a check, so a ProductPicItem
                        // reaching this branch needs non-null picContent.
                        seeMoreBlock.descData.mUrlList = picContent.contents;
                        seeMoreBlock.descData.mDescription = title;
                        seeMoreBlock.descData.mStandardProductInfoList = standardProducts;
                        seeMoreBlock.exposeEntity.addParam("", Long.valueOf(seeMoreBlock.storeId)).addParam("", Long.valueOf(seeMoreBlock.goodsId));
                        seeMoreBlock.getView().setOnClickListener(new SeeMoreClickListener(seeMoreBlock));
                    }
                } else if ((baseBlock instanceof SGDetailIntroductionBlock) && (goodsDetailItem instanceof GoodsDetailItem.DrugInstructionsItem)) {
                    // Drug instruction rows delegate to the block with the item's instructions.
                    GoodsDetailItem.DrugInstructionsItem drugInstructionsItem = (GoodsDetailItem.DrugInstructionsItem) goodsDetailItem;
                    ((SGDetailIntroductionBlock) baseBlock).bindInstructions(drugInstructionsItem.drugInstructions);
                } else if ((baseBlock instanceof SGDetailPriceExplanationBlock) && (goodsDetailItem instanceof GoodsDetailItem.PriceDescriptionItem)) {
                    GoodsDetailItem.PriceDescriptionItem priceDescriptionItem = (GoodsDetailItem.PriceDescriptionItem) goodsDetailItem;
                    SGDetailPriceExplanationBlock explanationBlock = (SGDetailPriceExplanationBlock) baseBlock;
                    // The store id is read from poiManager directly instead of through getPoiId,
                    // so the -1 fallback for a null manager does not apply here.
                    long poiId = this.poiManager.getPoiId();
                    long spuId = priceDescriptionItem.getSpuId();
                    String priceDescription = priceDescriptionItem.priceDescription;
                    Object[] explanationArgs = {new Long(poiId), new Long(spuId), priceDescription};
                    ChangeQuickRedirect explanationRedirect = SGDetailPriceExplanationBlock.changeQuickRedirect;
                    if (PatchProxy.isSupport(explanationArgs, explanationBlock, explanationRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(explanationArgs, explanationBlock, explanationRedirect, false, "");
                    } else {
                        explanationBlock.poiId = poiId;
                        explanationBlock.goodsId = spuId;
                        explanationBlock.explanation = priceDescription;
                        // The displayed text is built by the block from the ids, after the
                        // explanation text is stored on it.
                        explanationBlock.priceExplainView.setText(explanationBlock.buildText(poiId, spuId));
                    }
                } else if ((baseBlock instanceof SGDetailRecommendBlock) && (goodsDetailItem instanceof GoodsDetailItem.RelatedSpusItem)) {
                    GoodsDetailItem.RelatedSpusItem relatedSpusItem = (GoodsDetailItem.RelatedSpusItem) goodsDetailItem;
                    SGDetailRecommendBlock recommendBlock = (SGDetailRecommendBlock) baseBlock;
                    // The referring spu id comes from the item's getSpuId. It is stored on the
                    // block before the related spus are checked.
                    long spuId = goodsDetailItem.getSpuId();
                    List<GoodsSpu> spus = relatedSpusItem.spus;
                    Object[] recommendArgs = {new Long(spuId), spus};
                    ChangeQuickRedirect recommendRedirect = SGDetailRecommendBlock.patchRedirect;
                    if (PatchProxy.isSupport(recommendArgs, recommendBlock, recommendRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(recommendArgs, recommendBlock, recommendRedirect, false, "");
                    } else {
                        recommendBlock.referSpuId = spuId;
                        // Fewer than two related spus hides the whole row, and nothing is bound.
                        if (!CollectionUtils2.isLessThan(spus, 2)) {
                            // At most three spus are shown: a list of 5 is cut to subList(0, 3), a
                            // view of its first three. A list of 2 or 3 is passed as is.
                            if (spus.size() > 3) {
                                spus = spus.subList(0, 3);
                            }
                            // The row view gets the block's poiManager before bindSpus is called,
                            // so the cards are bound with store context available.
                            recommendBlock.spuRowView.setPoiHelper(recommendBlock.poiManager);
                            recommendBlock.spuRowView.bindSpus(spus, 0L, false);
                            ViewVisibilityUtil.show(recommendBlock.getView());
                        } else {
                            ViewVisibilityUtil.hide(recommendBlock.getView());
                        }
                    }
                } else if ((baseBlock instanceof RecommendTitleBlock) && (goodsDetailItem instanceof GoodsDetailItem.TextItem)) {
                    GoodsDetailItem.TextItem textItem = (GoodsDetailItem.TextItem) goodsDetailItem;
                    RecommendTitleBlock recommendTitleBlock = (RecommendTitleBlock) baseBlock;
                    // Recommendation title rows set the item's text on the title view.
                    String text = textItem.text;
                    Object[] titleArgs = {text};
                    ChangeQuickRedirect titleRedirect = RecommendTitleBlock.patchRedirect;
                    if (PatchProxy.isSupport(titleArgs, recommendTitleBlock, titleRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(titleArgs, recommendTitleBlock, titleRedirect, false, "");
                    } else {
                        recommendTitleBlock.titleView.setText(text);
                    }
                } else if ((baseBlock instanceof SGDetailPoiServiceBlock) && (goodsDetailItem instanceof GoodsDetailItem.ImpressLabelsItem)) {
                    // Store service row. Exposure parameters and a click listener carrying the
                    // labels, ids and stid are set on every bind.
                    GoodsDetailItem.ImpressLabelsItem impressLabelsItem = (GoodsDetailItem.ImpressLabelsItem) goodsDetailItem;
                    SGDetailPoiServiceBlock serviceBlock = (SGDetailPoiServiceBlock) baseBlock;
                    String labelText = impressLabelsItem.labelText;
                    List<Poi.PoiImpressLabel> impressLabels = impressLabelsItem.impressLabels;
                    long poiId = getPoiId();
                    long spuId = impressLabelsItem.getSpuId();
                    String skuIds = impressLabelsItem.getSkuIds();
                    String stid = this.stid;
                    Object[] serviceArgs = {labelText, impressLabels, new Long(poiId), new Long(spuId), skuIds, stid};
                    ChangeQuickRedirect serviceRedirect = SGDetailPoiServiceBlock.changeQuickRedirect;
                    if (PatchProxy.isSupport(serviceArgs, serviceBlock, serviceRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(serviceArgs, serviceBlock, serviceRedirect, false, "");
                    } else {
                        serviceBlock.exposeEntity.addParam("", Long.valueOf(poiId)).addParam("", Long.valueOf(spuId)).addParam("", skuIds).addParam("stid", stid);
                        serviceBlock.serviceView.setText(labelText);
                        // A new listener replaces the previous one, so a recycled block opens the
                        // labels of its current item.
                        serviceBlock.getView().setOnClickListener(new PoiServiceClickListener(serviceBlock, impressLabels, poiId, spuId, skuIds, stid));
                    }
                } else if ((baseBlock instanceof SGDetailPoiInformationBlock) && (goodsDetailItem instanceof GoodsDetailItem.PoiInfoItem)) {
                    // Store information row. The name, score, distance, sales, photo and entry
                    // link all come from the item's poiInformation.
                    GoodsDetailItem.PoiInfoItem poiInfoItem = (GoodsDetailItem.PoiInfoItem) goodsDetailItem;
                    SGDetailPoiInformationBlock informationBlock = (SGDetailPoiInformationBlock) baseBlock;
                    GoodDetailPoiInformation poiInformation = poiInfoItem.poiInformation;
                    long poiId = getPoiId();
                    long spuId = poiInfoItem.getSpuId();
                    String skuIds = poiInfoItem.getSkuIds();
                    String stid = this.stid;
                    Object[] informationArgs = {poiInformation, new Long(poiId), new Long(spuId), skuIds, stid};
                    ChangeQuickRedirect informationRedirect = SGDetailPoiInformationBlock.changeQuickRedirect;
                    if (PatchProxy.isSupport(informationArgs, informationBlock, informationRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(informationArgs, informationBlock, informationRedirect, false, "");
                    } else {
                        // stid is stored on the block before the exposure parameters are added.
                        informationBlock.stid = stid;
                        informationBlock.exposeEntity.addParam("", Long.valueOf(poiId)).addParam("", Long.valueOf(spuId)).addParam("", skuIds).addParam("stid", stid);
                        ViewVisibilityUtil.setText(informationBlock.poiNameView, poiInformation.name);
                        // A score exactly equal to 0.0 hides the score view. Any other value is
                        // shown after formatting by MathUtils.format.
                        if (MathUtils.isEqual(Double.valueOf(poiInformation.wmPoiScore), Double.valueOf(0.0d))) {
                            informationBlock.poiCommentView.setVisibility(View.GONE);
                        } else {
                            informationBlock.poiCommentView.setVisibility(View.VISIBLE);
                            ViewVisibilityUtil.setText(informationBlock.poiCommentView, MathUtils.format(Double.valueOf(poiInformation.wmPoiScore), 1, 1));
                        }
                        ViewVisibilityUtil.setText(informationBlock.poiDistanceView, poiInformation.distance);
                        ViewVisibilityUtil.setText(informationBlock.goodsNumView, poiInformation.saleCount);
                        // The store photo loads at the quality ImageQualityUtil gives, with an
                        // error image if loading fails.
                        ImageLoader.loadWithQuality(poiInformation.picUrl, ImageQualityUtil.getQuality()).error(R.drawable.wm_sc_common_poi_error).into(informationBlock.poiPhotoView);
                        // The enter-store button appears only when the information has a scheme.
                        if (!TextUtils.isEmpty(poiInformation.scheme)) {
                            informationBlock.enterPoiView.setVisibility(View.VISIBLE);
                            informationBlock.enterPoiView.setOnClickListener(new PoiInformationClickListener(informationBlock, poiId, spuId, skuIds, poiInformation));
                        } else {
                            informationBlock.enterPoiView.setVisibility(View.GONE);
                        }
                        // The whole row gets a link listener whether or not the scheme is present.
                        informationBlock.getView().setOnClickListener(new PoiInformationLinkClickListener(informationBlock, poiId, spuId, skuIds, poiInformation));
                    }
                }
            }
        }
    }

    /**
     * Store id used by most rows. It is -1 when poiManager is null, for example after a redirected
     * constructor.
     */
    private long getPoiId() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "")).longValue();
        }
        if (this.poiManager == null) {
            return -1L;
        }
        return this.poiManager.getPoiId();
    }
}

/*
 * Abstract header block that binds a restaurant response to the header. bindResponse caches the
 * Poi and its new-coupon flag, lets subclasses fill info and menu, then loads the logo and
 * optional story icon into storyBlock's views. Click and exposure events go through JudasLogger
 * with ids from the shared OrderManager, and the inner StoryIconHandler routes logo and story-icon
 * taps back to this block's jump logging. A subclass must assign storyBlock before bindResponse
 * runs with a Poi, because it is dereferenced there.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.business.restaurant.base.interfaces.ViewStateListener;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.model.RestMenuResponse;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.image.RoundAndCenterCropTransform;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

import java.util.HashMap;
import java.util.Map;

/**
 * Poi信息模块，负责头部Poi信息相关部分
 */
public abstract class PoiInfoHeaderBlock extends HeaderBlock {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Last Poi from bindResponse; null before the first bind or when a response carried none.
     */
    protected Poi poi;
    @NonNull
    protected HeaderCallback callback;
    protected OrderManager orderManager;
    // 新人劵显隐状态
    protected boolean newCouponShown;
    protected String sourceTag;
    @NonNull
    protected ViewStateListener actionHost;
    // Story
    protected PoiStoryIconBlock storyBlock;

    /**
     * Only stores collaborators; nothing is bound or logged until bindResponse or onShow is
     * called.
     */
    public PoiInfoHeaderBlock(
            @NonNull Activity activity,
            String sourceTag, @NonNull ViewStateListener actionHost,
            @NonNull HeaderCallback callback,
            OrderManager manager) {
        super(activity);
        if (PatchProxy.isSupport(new Object[]{activity, sourceTag, actionHost, callback, manager}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{activity, sourceTag, actionHost, callback, manager}, this, patchRedirect, false, "");
            return;
        }
        // Reset here and in bindResponse, so the flag is false whenever no Poi is bound.
        newCouponShown = false;
        this.sourceTag = sourceTag;
        this.callback = callback;
        this.orderManager = manager;
        this.actionHost = actionHost;
    }

    /**
     * Click entry point for the block; it only delegates to the subclass's refreshLayout.
     */
    public final void onBlockClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
            return;
        }
        refreshLayout();
    }

    /**
     * 点击后刷新当前模块
     */
    public abstract void refreshLayout();

    @Override
    public void bindResponse(RestMenuResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, patchRedirect, false, "");
            return;
        }
        poi = response.getPoi();
        // A response without a Poi clears the coupon flag and returns before any subclass binding
        // or image loading, so the header views are left untouched.
        if (poi == null) {
            newCouponShown = false;
            return;
        }
        newCouponShown = poi.showNewPoiCoupon;
        // Subclass binding runs before the images load, and bindMenu always receives false for
        // isFirstMonthRevert on this path.
        bindPoiInfo(response);
        bindMenu(response, false);
        // 加载logo与story图标
        PoiStoryIconBlock block = storyBlock;
        Poi currentPoi = poi;
        // A second patch check, scoped to the story block: if it is claimed, all logo and
        // story-icon loading below is skipped.
        if (PatchProxy.isSupport(new Object[]{currentPoi}, block, PoiStoryIconBlock.patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{currentPoi}, block, PoiStoryIconBlock.patchRedirect, false, "");
            return;
        }
        String picture = currentPoi.getPicture();
        // A non-empty picture URL is rewritten by ImageQualityUtil against the thumbnail width
        // dimension; an empty or null one is passed through unchanged.
        String pictureUrl = !TextUtils.isEmpty(picture)
                ? ImageQualityUtil.getQualityUrl(block.context, picture, 1, R.dimen.wm_restaurant_thumbnail_in_restaurant_width) : picture;
        ImageConfig.Builder logoBuilder = ImageLoader.newBuilder();
        logoBuilder.context = block.context;
        logoBuilder.url = pictureUrl;
        logoBuilder.placeholderResId = R.drawable.wm_common_default_poi_circle;
        logoBuilder.errorResId = R.drawable.wm_common_good_img_default;
        // The logo is round-and-center-cropped before drawing into logoView, with the default
        // circle as placeholder and the goods image as error drawable.
        ImageConfig.Builder transformedBuilder = logoBuilder.transform(new BitmapTransformation[]{new RoundAndCenterCropTransform(block.context,
                4)});
        transformedBuilder.loadMode = 1;
        transformedBuilder.loadFlag = true;
        transformedBuilder.into(block.logoView);
        // New listeners are attached on every bind; they call the story block's abstract
        // onStoryIconClick and onStoryLogoClick.
        block.storyContainer.setOnClickListener(new StoryIconStoryClickListener(block));
        block.logoView.setOnClickListener(new StoryIconLogoClickListener(block));
        // The story icon appears only when both the icon URL and the story URL are non-empty;
        // otherwise the container is set GONE, which also hides an icon left from an earlier bind.
        if (!TextUtils.isEmpty(currentPoi.getPoiLogoStoryIcon()) && !TextUtils.isEmpty(currentPoi.getPoiStoryUrl())) {
            block.storyContainer.setVisibility(View.VISIBLE);
            ImageConfig.Builder iconBuilder = ImageLoader.newBuilder();
            iconBuilder.context = block.context;
            iconBuilder.url = currentPoi.getPoiLogoStoryIcon();
            iconBuilder.into(block.storyIcon);
            return;
        }
        block.storyContainer.setVisibility(View.GONE);
    }

    /**
     * Subclass hooks called from bindResponse only when a Poi is present, after the poi field and
     * newCouponShown are set.
     */
    public abstract void bindPoiInfo(RestMenuResponse response);

    public abstract void bindMenu(
            @NonNull RestMenuResponse menuResponse,
            boolean isFirstMonthRevert);

    /**
     * Poi页面曝光
     */
    @Override
    public final void onShow() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        // Exposure event carrying the poi id, container type and stid from orderManager; unlike
        // logEvent it does not check orderManager.isValid().
        JudasLogger.view("").put("", orderManager.getPoiId()).put("container_type", orderManager.getContainerType()).put("stid", orderManager.stid).send();
    }

    /**
     * 记录事件
     */
    public final void logEvent(String bid) {
        if (PatchProxy.isSupport(new Object[]{bid}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bid}, this, patchRedirect, false, "");
            return;
        }
        // Events are dropped entirely while the order manager is not valid.
        if (orderManager.isValid()) {
            Map<String, Object> map = new HashMap<>();
            map.put("", orderManager.getPoiId());
            map.put("container_type", orderManager.getContainerType());
            // For this one bid the bound Poi's label rank field is added when labels exist; this
            // path reads poi, so a Poi must have been bound first.
            if (bid.equals("")) {
                Poi.PoiLabel poiLabels = poi.getNewPoiLabels();
                if (poiLabels != null) {
                    map.put("label_rank_field", poiLabels.labelRankField);
                }
            }
            JudasLogger.click(bid).putAll(map).send();
        }
    }

    /**
     * 记录跳转方向
     */
    public final void logDirectJump(String value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "");
            return;
        }
        // Same validity gate as logEvent; value records where the tap led, "0" from the logo and
        // "1" from the story icon as sent by StoryIconHandler.
        if (orderManager.isValid()) {
            JudasLogger.click(
                    "").put("", orderManager.getPoiId())
                    .put("container_type", orderManager.getContainerType())
                    .put("direct_to", value).send();
        }
    }

    // StoryIcon部分相关处理
    public final class StoryIconHandler extends PoiStoryIconBlock {
        /**
         * An instance field with the same name hides the static one inherited from
         * PoiStoryIconBlock, so patch checks in this class read this field.
         */
        public ChangeQuickRedirect patchRedirect;

        /**
         * As an inner class it needs an enclosing PoiInfoHeaderBlock; it adds no state beyond the
         * base block's view lookups.
         */
        public StoryIconHandler(@NonNull Context context, @NonNull View blockView) {
            super(context, blockView);
            if (PatchProxy.isSupport(new Object[]{PoiInfoHeaderBlock.this, context, blockView}, this, patchRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{PoiInfoHeaderBlock.this, context, blockView}, this, patchRedirect, false, "");
                return;
            }
        }

        @Override
        public final void onStoryLogoClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
                return;
            }
            // The expand callback runs only when config is set; the jump is logged only when the
            // tapped view's id is shop_logo_layout.
            if (config != null) {
                config.onExpand();
            }
            if (view.getId() == R.id.shop_logo_layout) {
                logDirectJump("0");
            }
        }

        @Override
        public final void onStoryIconClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
                return;
            }

            // The story URL comes from orderManager's Poi, not the poi field bound in
            // bindResponse; the jump is logged with "1" even when config is null.
            if (config != null) {
                config.reportDirectTo(orderManager.poi.getPoiStoryUrl());
            }
            logDirectJump("1");
        }

    }
}

/*
 * Builds and drives the shop header of the goods list page: it finds the header views, creates six
 * sub-blocks over one shared root view, routes their clicks to the shop callback and, on each
 * scroll, passes one offset to four of those blocks so each can fade itself. The constructor must
 * run first: it creates the goods helper and reads immersive status bar support. initViews must
 * run next, because it creates the blocks and listeners that bindPoiData, onScrolled and
 * bindContainer use. Each method starts with a redirect check that, when supported, runs a
 * dispatched call in place of the body. The helper is released in onDestroyView and also handles
 * activity results for one request code.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.header;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.shangou.stone.util.StatusBarUtil;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.goods.list.helper.GoodsListHelper;
import com.sankuai.waimai.platform.widget.scrollview.FixedScrollView;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.shop.interfaces.ShopCallbacks;
import com.sankuai.waimai.store.widget.arrow.ArrowDrawableFactory;

public final class ShopHeaderBlock2 extends ShopHeaderBlock {
    /**
     * Static redirect read by every PatchProxy check in this class; when the check reports
     * support, the dispatched call runs and the method returns early.
     */
    public static ChangeQuickRedirect patchRedirect49;

    protected View rootView;
    private FixedScrollView scrollContainer;
    private ViewGroup headerInfoContainer;
    private View actionBarView;
    private TextView noActivityText;
    private View closeView;

    /**
     * Header sub-blocks, all created in initHeaderBlocks and null until then; every caller reaches
     * them through the HeaderContract calls setExpanded, updatePoi, isPoiValid, collapse,
     * onOffsetChanged and setHeaderClickListener.
     */
    private HeaderContract headerInfoBlock;
    private HeaderContract noticeBlock;
    private HeaderContract impressionBlock;
    private HeaderContract activityBlock;
    private HeaderContract bulletinBlock;
    private HeaderContract couponBlock;
    public GoodsListHelper shopHelper;

    /**
     * Computed once in the constructor; gates both the status-bar padding in initViews and the
     * status bar restyling in onScrolled.
     */
    private boolean isStatusBarAdapted;

    public ShopHeaderBlock2(@NonNull GoodsListContext context, @NonNull ShopCallbacks.ShopCallback callback) {
        super(context, callback);
        if (PatchProxy.isSupport(new Object[]{context, callback}, this, patchRedirect49, false, "a3a4d54fd975e068bc55ab99b5371bc2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, callback}, this, patchRedirect49, false, "a3a4d54fd975e068bc55ab99b5371bc2");
            return;
        }
        // The poi id comes from the inherited poiInfoManager, so the super constructor must
        // already have set it up.
        this.shopHelper = new GoodsListHelper(context.getActivity(), poiInfoManager.getPoiId(), true);
        // The cast assumes the inherited context is an Activity; any other context would throw
        // ClassCastException here.
        isStatusBarAdapted = StatusBarUtil.isImmersiveSupported((Activity) this.context);
    }

    @Override
    public final void onScrolled(int offset, int alpha1, int top, int topCategory, int bottom) {
        if (PatchProxy.isSupport(new Object[]{offset, new Integer(alpha1), new Integer(top), new Integer(topCategory), new Integer(bottom)}, this, patchRedirect49, false, "db8a2a7531166741cc98ba7af9aa998a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{offset, new Integer(alpha1), new Integer(top), new Integer(topCategory), new Integer(bottom)}, this, patchRedirect49, false, "db8a2a7531166741cc98ba7af9aa998a");
            return;
        }
        super.onScrolled(offset, alpha1, top, topCategory, bottom);
        // Counts as expanded from one pixel before bottom, e.g. with bottom 500 both offset 499
        // and offset 500 give true.
        boolean isExpanded = offset >= bottom - 1;

        // Multiplying by 3 before clamping makes the value reach 1 once the fraction is 1/3 or
        // more; for a fraction of 0.1 the alpha is 0.3.
        float alpha = MathUtils.clamp(MathUtils.fraction(offset, top, alpha1) * 3, 0, 1);
        if (isStatusBarAdapted) {
            // The second argument is true while the header is under half opaque and switches to
            // false from alpha 0.5 on.
            StatusBarUtil.updateStatusBarStyle((Activity) context, alpha >= 0.5 ? false : true);
        }

        // Offset relative to top; e.g. offset 300 with top 100 gives 200, above 160, so the scroll
        // container shows, while offset 250 gives 150 and hides it.
        int offsetValue = offset - top;
        if (offsetValue > 160) {
            scrollContainer.setVisibility(View.VISIBLE);
        } else {
            scrollContainer.setVisibility(View.GONE);
        }

        // Blocks are updated only once the view exists; scrolling the container back to 0,0 on
        // every callback keeps it pinned at its top.
        if (getView() != null) {
            noticeBlock.setExpanded(offsetValue, isExpanded);
            impressionBlock.setExpanded(offsetValue, isExpanded);
            couponBlock.setExpanded(offsetValue, isExpanded);
            headerInfoBlock.setExpanded(offsetValue, isExpanded);
            scrollContainer.scrollTo(0, 0);
        }
    }

    @Override
    public final int getCategoryCount() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect49, false, "66e2ef8bd7bac53a16a0654a82beb652", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect49, false, "66e2ef8bd7bac53a16a0654a82beb652");
        }
        // Returns the header info height plus the action bar height, so both views must be laid
        // out first; before layout Android reports 0 for each.
        return headerInfoContainer.getHeight() + actionBarView.getHeight();
    }

    @Override
    public final int getCategoryIndex() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect49, false, "e258599dd75001b7d3d1cb72204094c8", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect49, false, "e258599dd75001b7d3d1cb72204094c8");
        }
        // Only the action bar height; 0 until the action bar has been laid out.
        return actionBarView.getHeight();
    }

    @Override
    public final void initViews(View rootView) {
        if (PatchProxy.isSupport(new Object[]{rootView}, this, patchRedirect49, false, "3220655c29ba47240a4c17be0ea5d2ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{rootView}, this, patchRedirect49, false, "3220655c29ba47240a4c17be0ea5d2ac");
            return;
        }
        // Kept so that bindContainer can later find the action bar container in the same
        // hierarchy.
        this.rootView = rootView;

        scrollContainer = (FixedScrollView) this.rootView.findViewById(R.id.shop_scroll_container);
        headerInfoContainer = (ViewGroup) this.rootView.findViewById(R.id.shop_header_info);
        actionBarView = this.rootView.findViewById(R.id.ll_actionbar);
        noActivityText = (TextView) this.rootView.findViewById(R.id.shop_no_activity);
        closeView = this.rootView.findViewById(R.id.shop_header_close);
        ImageView arrow = (ImageView) this.rootView.findViewById(R.id.iv_arrow);

        // Draws an upward arrow whose size, colour and stroke come from dimension and colour
        // resources instead of a bitmap.
        setArrowDrawable(arrow);

        // headerView, backgroundImage and blurredBackground are inherited and must already be set
        // before this runs; only the headerView lookup happens here.
        headerView = this.rootView.findViewById(R.id.gradient_helper_layout);
        if (isStatusBarAdapted) {
            // With immersive mode the spacer takes the status bar height and both backgrounds grow
            // by that amount, e.g. a 200px background under a 60px status bar becomes 260px tall.
            float statusBarHeight = ViewVisibilityUtil.getStatusBarHeight(context);
            headerView.getLayoutParams().height = (int) statusBarHeight;
            ViewGroup.LayoutParams layoutParams = backgroundImage.getLayoutParams();
            layoutParams.height = (int) (layoutParams.height + statusBarHeight);
            backgroundImage.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams blurredLayoutParams = blurredBackground.getLayoutParams();
            blurredLayoutParams.height = (int) (blurredLayoutParams.height + statusBarHeight);
            backgroundImage.setLayoutParams(layoutParams);
            blurredBackground.setLayoutParams(blurredLayoutParams);

            headerView.setVisibility(View.VISIBLE);
        }

        // Order matters: initActions attaches listeners to blocks and to closeView, so the blocks
        // must exist first.
        initHeaderBlocks(rootView);
        initActions();
    }

    /**
     * 箭头View设置
     */
    private void setArrowDrawable(ImageView arrow) {
        if (PatchProxy.isSupport(new Object[]{arrow}, this, patchRedirect49, false, "afe52691d26b22c65dc6c33ed0c33ab7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{arrow}, this, patchRedirect49, false, "afe52691d26b22c65dc6c33ed0c33ab7");
            return;
        }
        arrow.setImageDrawable(ArrowDrawableFactory.create(getContext(),
                R.dimen.wm_sc_common_dimen_15,
                R.dimen.wm_sc_common_dimen_7,
                R.color.wm_sg_color_999794,
                R.dimen.wm_sc_common_dimen_1,
                ArrowDrawableFactory.ArrowDirection.UP));
    }

    /**
     * 各业务块初始化
     */
    private void initHeaderBlocks(View rootView) {
        if (PatchProxy.isSupport(new Object[]{rootView}, this, patchRedirect49, false, "ebb359ce40473f5f482b094abe51fcee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{rootView}, this, patchRedirect49, false, "ebb359ce40473f5f482b094abe51fcee");
            return;
        }
        // All blocks look up their own child views inside the same root view; only the impression,
        // activity and bulletin blocks also get the page context, and the coupon block gets the
        // delegate and the shared helper.
        headerInfoBlock = new ShopRatingBlock(rootView);
        noticeBlock = new ShopNameBlock(rootView);
        impressionBlock = new ShopImpressionBlock(context, poiInfoManager, rootView);
        activityBlock = new ShopActivityBlock(context, poiInfoManager, rootView);
        bulletinBlock = new ShopBulletinBlock(context, rootView);
        couponBlock = new PoiCouponBlock2(delegate, rootView, shopHelper);

        // Both expand layouts start fully opaque; their visible range is then set by collapse and
        // onOffsetChanged in bindPoiData.
        rootView.findViewById(R.id.shop_activity_expand_layout).setAlpha(1);
        rootView.findViewById(R.id.shop_bulletin_expand_layout).setAlpha(1);
    }

    /**
     * 各区块点击响应
     */
    private void initActions() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect49, false, "6152af22b4458901088a0d8b9fb6b494", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect49, false, "6152af22b4458901088a0d8b9fb6b494");
            return;
        }
        closeView.setOnTouchListener(new ShopTouchListener(closeView));
        // One listener is shared by the coupon block, the impression block and the header info
        // container; it tells the shop logo apart from all other views by id.
        View.OnClickListener listener = new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "571edf774543469cdb843cee139c1f2e", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "571edf774543469cdb843cee139c1f2e");
                    return;
                }
                // With no callback set, clicks do nothing and no exposure event is sent.
                if (callback != null) {
                    if (view.getId() == R.id.shop_logo_layout) {
                        callback.onLogoClick();
                        sendExposureEvent("b_92YYh");
                    } else {
                        callback.onHeaderClick();
                    }
                }
            }
        };
        couponBlock.setHeaderClickListener(listener);
        impressionBlock.setHeaderClickListener(listener);
        headerInfoContainer.setOnClickListener(listener);

        // The rating block gets its own listener, so its taps go to onRatingClick instead of
        // onHeaderClick, though they send the same event id as a logo tap.
        headerInfoBlock.setHeaderClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "304d239441e6b8dea2b542c4b025dacf", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "304d239441e6b8dea2b542c4b025dacf");
                    return;
                }
                if (callback != null) {
                    callback.onRatingClick();
                    sendExposureEvent("b_92YYh");
                }
            }
        });
    }

    @Override
    public final int getLayoutId() {
        // Inflated by the base class; every id looked up in initViews must exist in this layout.
        return R.layout.wm_st_goods_list_market_layout_header_b;
    }

    @Override
    public final void bindContainer() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect49, false, "a435762684af656635ba15c10660de04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect49, false, "a435762684af656635ba15c10660de04");
            return;
        }
        // Uses rootView, so initViews must run before this or the lookup fails with a null
        // rootView.
        this.childBlock.attachTo((ViewGroup) rootView.findViewById(R.id.shop_action_bar_container));
    }

    @Override
    public final void bindPoiData(@NonNull Poi poi) {
        if (PatchProxy.isSupport(new Object[]{poi}, this, patchRedirect49, false, "88fefb96954c8ab4b3d829d67d3a74c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poi}, this, patchRedirect49, false, "88fefb96954c8ab4b3d829d67d3a74c1");
            return;
        }
        // The notice block reads the poi held by poiInfoManager, while the other blocks use the
        // poi passed in.
        noticeBlock.updatePoi(poiInfoManager.poi, false);
        impressionBlock.updatePoi(poi, false);

        headerInfoBlock.updatePoi(poi, false);

        if (PatchProxy.isSupport(new Object[]{poi}, this, patchRedirect49, false, "774fc659a25c1350e1aa96ff218a27d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poi}, this, patchRedirect49, false, "774fc659a25c1350e1aa96ff218a27d2");
            return;
        }
        // Validity pass: each call also fills that block's expanded views, e.g. the impression
        // block rebuilds its expanded labels, so it runs even where the result is not kept.
        headerInfoBlock.isPoiValid(poi);
        noticeBlock.isPoiValid(poi);
        boolean imp = impressionBlock.isPoiValid(poi);
        boolean coupon = couponBlock.isPoiValid(poi);
        boolean activity = activityBlock.isPoiValid(poi);
        boolean bulletin = bulletinBlock.isPoiValid(poi);

        // Resets the ranges to their defaults before the conditional onOffsetChanged calls below
        // move a block to a later band.
        couponBlock.collapse();
        activityBlock.collapse();
        bulletinBlock.collapse();


        //无优惠
        if (!coupon) {
            // The activity block then takes the first band, 160 to 400, left free by the coupon
            // block.
            activityBlock.onOffsetChanged(160, 400);
        }

        //无活动
        if (coupon && !activity) {
            bulletinBlock.onOffsetChanged(400, 640);
        } else if (!coupon && !activity) { //无优惠无活动
            bulletinBlock.onOffsetChanged(160, 400);
        } else if (!coupon) { //无优惠
            bulletinBlock.onOffsetChanged(400, 640);
        }

        // The fallback text shows only when all four of impression, activity, coupon and bulletin
        // report nothing to show.
        boolean noneActivity = !imp && !activity && !coupon && !bulletin;
        if (noneActivity) {
            noActivityText.setVisibility(View.VISIBLE);
        } else {
            noActivityText.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect49, false, "da73d9cb72153e2d8acb5ef0adcdbb0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect49, false, "da73d9cb72153e2d8acb5ef0adcdbb0a");
            return;
        }
        super.onDestroyView();
        // Releases the helper after the base teardown; it is created once in the constructor and
        // not re-created afterwards.
        this.shopHelper.release();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, new Integer(resultCode), data}, this, patchRedirect49, false, "8cd625ededb46174b9f0b57af70aa51b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, new Integer(resultCode), data}, this, patchRedirect49, false, "8cd625ededb46174b9f0b57af70aa51b");
            return;
        }
        // Only request code 1201 is passed to the helper, and only its result code; other codes
        // and the result intent are ignored.
        if (1201 == requestCode) {
            shopHelper.handleResult(resultCode);
        }
    }

    @Override
    public final boolean isBlurEnabled() {
        // This header always asks the base class to use the blurred background.
        return true;
    }
}

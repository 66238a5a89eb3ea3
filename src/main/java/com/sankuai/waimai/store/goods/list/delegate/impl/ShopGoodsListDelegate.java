/*
 * Drives the shop goods-list page: once the menu response arrives, it picks a scrolling view block
 * from the poi's new-page flag and attaches it. It then shows either a recommended-goods dialog or
 * the cart with a one-time coupon jump, followed by reminder and recommendation tips,
 * notifications and an optional intent message. The new-page flag is kept in newPageState, which
 * onPause and onResume reuse for page tracking; it stays -1 until a menu with a poi has been
 * bound. A recommendation fetched by loadRecommend only affects the page if it is stored before
 * bindMenuResponse runs. Header scrolling feeds back through ScrollOffsetListener, which fades the
 * cart and tip views and toggles the cart's active state.
 */
package com.sankuai.waimai.store.goods.list.delegate.impl;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.base.abtest.AbTestManager;
import com.sankuai.waimai.store.base.net.ApiCallback2;
import com.sankuai.waimai.store.base.net.sg.SGApiClient;
import com.sankuai.waimai.store.entity.RestRecommendPoi;
import com.sankuai.waimai.store.goods.list.base.GoodsListCounts;
import com.sankuai.waimai.store.goods.list.base.GoodsSpuActionListener;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.goods.list.viewblocks.GoodsListScrollBlock;
import com.sankuai.waimai.store.goods.list.viewblocks.PoiTipBlock;
import com.sankuai.waimai.store.goods.list.viewblocks.ScrollContainerBlock2;
import com.sankuai.waimai.store.goods.list.views.recommend.RecommendGoodsDialog;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.notification.PoiNotificationHelper;
import com.sankuai.waimai.store.repository.model.RecommendItem;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;
import com.sankuai.waimai.store.shopping.cart.ui.ShopCartController;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;
import com.sankuai.waimai.store.util.ColorUtils2;
import com.sankuai.waimai.platform.utils.IntentUtils;
import com.sankuai.waimai.store.util.QuickBuyManager;
import com.sankuai.waimai.platform.widget.coordinator.ExpandableHeaderBehavior;

import java.util.HashSet;

public class ShopGoodsListDelegate extends BaseGoodsListDelegate {
    /**
     * Patch hook used by every guard below: when PatchProxy.isSupport reports a registered
     * replacement, accessDispatch runs it and, where the guard returns, the original body is
     * skipped.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Last poi new-page flag seen in bindMenuResponse; -1 means no menu with a poi has been bound
     * yet, and onPause then skips page-info tracking.
     */
    private int newPageState;

    PoiTipBlock poiTipBlock;
    private PoiNotificationHelper notificationManager;
    /**
     * Set asynchronously by the loadRecommend success callback and read only in bindMenuResponse,
     * so a result arriving after the menu is bound never produces a dialog.
     */
    RecommendItem recommendItem;

    public ShopGoodsListDelegate(@NonNull final SCBaseActivity activity, int openForm) {
        super(activity, 1);
        // If a patch handles the constructor, the early return also skips the assignment below,
        // leaving newPageState at the Java default of 0 instead of -1.
        if (PatchProxy.isSupport(new Object[]{activity, 1}, this, quickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{activity, 1}, this, quickRedirect, false, "");
            return;
        }
        newPageState = -1;
    }

    /**
     * Creates the tip block and the notification helper after the base blocks, so rootView already
     * exists for inflating; onStart and onStop use notificationManager without a null check and
     * rely on this having run.
     */
    @Override
    public void initBlocks() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        super.initBlocks();

        poiTipBlock = new PoiTipBlock(this);
        poiTipBlock.inflate((android.view.ViewGroup) rootView, R.id.layout_poi_tip_container);

        // The helper's action callback checks viewBlock for null because the block is only created
        // later, in bindMenuResponse.
        notificationManager = new PoiNotificationHelper(new PoiNotificationHelper.Callback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onAction() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
                    return;
                }

                if (viewBlock != null) {
                    viewBlock.onHide();
                }
            }
        }, poiInfo);
    }

    @Override
    public String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }
        if (poiInfo.poi.isNewPage == 1) {
            return "";
        }
        return "";
    }

    /**
     * Returns early when the A/B recommendStrategy equals the literal checked here, when
     * isRecommendShown() is true, or when shopIdString is empty; otherwise it only stores the
     * result, and the dialog is built later in bindMenuResponse.
     */
    @Override
    public final void loadRecommend() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }

        if ("".equals(AbTestManager.getInstance().recommendStrategy) || isRecommendShown() || StringUtils2.isEmpty(shopIdString)) {
            return;
        }

        SGApiClient.getInstance(getActivity()).requestRecommend(poiId, shopIdString, new ApiCallback2<RecommendItem>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onSuccess(RecommendItem item) {
                if (PatchProxy.isSupport(new Object[]{item}, this, quickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{item}, this, quickRedirect, false, "");
                    return;
                }

                // The base callback runs before the item is stored; an item with no spus is still
                // kept, and its emptiness is tested in bindMenuResponse.
                super.onSuccess(item);
                recommendItem = item;
            }
        });
    }

    @Override
    public final void handleIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, quickRedirect, false, "");
            return;
        }

        super.handleIntent(intent);
    }

    @Override
    public final void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }

        super.onStart();

        notificationManager.onStart();
    }

    /**
     * Pauses the view block, reports page disappearance, and re-sends page info for the known
     * flag; the -1 check keeps this from firing before any menu has been bound.
     */
    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }

        super.onPause();

        if (viewBlock != null) {
            viewBlock.onPause();
        }

        JudasTracker.pageDisappear(activity);
        if (newPageState != -1) {
            trackNewPage(newPageState);
        }
    }

    /**
     * Sends a page view with newPageState, which is still -1 if no menu is bound yet;
     * trackPageEntry then takes its non-1 branch.
     */
    @Override
    public final void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }

        trackPageEntry(newPageState);

    }

    /**
     * Any value other than 1, including -1 and 0, takes the else branch.
     */
    public void trackPageEntry(int isNewPage) {
        if (PatchProxy.isSupport(new Object[]{isNewPage}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isNewPage}, this, quickRedirect, false, "");
            return;
        }
        if (isNewPage == 1) {
            JudasTracker.pageView(activity, "");
        } else {
            JudasTracker.pageView(activity, "");
        }
    }

    @Override
    public final void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }

        super.onStop();

        notificationManager.onStop();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }

        super.onDestroy();

        if (viewBlock != null) {
            viewBlock.onShow();
        }
    }


    /**
     * The view block is created and attached before super.bindMenuResponse, so it already exists
     * when the base binding runs; tips, notifications and the message dialog come after the base
     * binding.
     */
    @Override
    public void bindMenuResponse(@NonNull RestMenuResponse response, @Nullable RestRecommendPoi recommendPoi) {
        if (PatchProxy.isSupport(new Object[]{response, recommendPoi}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response, recommendPoi}, this, quickRedirect, false, "");
            return;
        }

        // menuLoaded is set even when the poi is missing; in that case the method returns before
        // the view block, the base binding and the tips are set up.
        menuLoaded = true;

        if (response.getPoi() == null) {
            return;
        }

        // Page info is sent with the fresh flag, then the flag is stored for later onPause and
        // onResume tracking.
        trackNewPage(response.getPoi().isNewPage);
        newPageState = response.getPoi().isNewPage;

        final int isNewPage = response.getPoi().isNewPage;
        // This guard does not return: if a patch handles the view-block setup, the method still
        // goes on to the base binding and every later step.
        if (PatchProxy.isSupport(new Object[]{isNewPage}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isNewPage}, this, quickRedirect, false, "");
        } else {
            // isNewPage 1 selects GoodsListScrollBlock; any other value, e.g. 0, selects
            // ScrollContainerBlock2, built with this delegate as context, listener and events.
            createViewBlock(this,
                    activity.getPageKey(),
                    headerContainer,
                    contentContainer,
                    isNewPage);

            viewBlock.attachTo(rootView, R.id.layout_shop_root_scroll_container);

            // Header scroll offsets drive the alpha and active state of the cart and tip views
            // through a new ScrollOffsetListener.
            viewBlock.onHeaderChanged(new ScrollOffsetListener());
        }

        super.bindMenuResponse(response, recommendPoi);

        // When the poi state is 3, the dialog, cart and coupon steps are all skipped; otherwise a
        // recommendation with spus takes precedence over the cart and coupon flow.
        if (response.getPoiState() != 3) {
            if (recommendItem != null && CollectionUtils2.isNotEmpty(recommendItem.recommendSpus)) {
                new RecommendGoodsDialog(this).bindItem(recommendItem);
            } else {
                if (hasCart) {
                    shopCartController.show();
                }
                final RestMenuResponse.InviteCouponInfo inviteGetCoupons = response.inviteGetCoupons;
                if (PatchProxy.isSupport(new Object[]{inviteGetCoupons}, this, quickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{inviteGetCoupons}, this, quickRedirect, false, "");
                } else if (inviteGetCoupons != null && !StringUtils2.isEmpty(inviteGetCoupons.jumpUrl)) {
                    //领券活动
                    long currentTime = System.currentTimeMillis() / 1000L;
                    // Times are compared in seconds: the window must be ordered and contain now,
                    // e.g. start 100, end 200, now 150 passes, while now 201 fails.
                    if (inviteGetCoupons.startTime <= inviteGetCoupons.endTime
                            && inviteGetCoupons.endTime >= currentTime
                            && inviteGetCoupons.startTime <= currentTime) {
                        String activityId = inviteGetCoupons.activityId;
                        // The stored set records activity ids that have already been opened; a
                        // missing set starts empty, so each activity id triggers the jump only
                        // once.
                        HashSet<String> set = QuickBuyManager.getInstance()
                                .getStringSet((Context) activity, "", (HashSet<String>) null);
                        if (set == null) {
                            set = new HashSet<>();
                        }
                        if (!set.contains(activityId)) {
                            // The id is saved before the event and the jump, so binding the menu
                            // again does not reopen the same activity.
                            set.add(activityId);
                            QuickBuyManager.getInstance().putStringSet(activity, "", set);
                            JudasTracker.event(getPageName(), "")
                                    .put("", poiInfo.getPoiId())
                                    .put("", inviteGetCoupons.activityId)
                                    .put("", inviteGetCoupons.couponType)
                                    .commit();
                            activity.openUrl(inviteGetCoupons.jumpUrl);
                        }
                    }
                }
            }
        }

        // Reminders and the recommended-poi tip are shown on every bind that has a poi, whatever
        // the poi state.
        poiTipBlock.showReminds(response.getPoi(), response.getRemindArray());
        bindPoiTip(response, recommendPoi);

        // Notifications are shown unless the intent extra read here is false; a missing extra
        // defaults to true.
        if (IntentUtils.getBooleanExtra(activity.getIntent(), "", true)) {
            notificationManager.show(activity, true, response.getPoiNotifications());
        }

        final String msg = IntentUtils.getStringExtra(activity.getIntent(), "", "");
        showDialog(msg);
    }

    /**
     * Shows a tips dialog with a single OK button, and only when msg is non-empty.
     */
    private void showDialog(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, quickRedirect, false, "");
            return;
        }

        if (!TextUtils.isEmpty(msg)) {
            new CustomDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.wm_sc_dialog_title_tips))
                    .setMessage(msg)
                    .setPositiveButton(ColorUtils2.getString(R.string.wm_sc_common_ok), null)
                    .show();
        }
    }

    /**
     * recommendPoi may be null and is passed on to showRecommend unchanged.
     */
    public void bindPoiTip(@NonNull RestMenuResponse menuResponse, @Nullable RestRecommendPoi recommendPoi) {
        if (PatchProxy.isSupport(new Object[]{menuResponse, recommendPoi}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{menuResponse, recommendPoi}, this, quickRedirect, false, "");
            return;
        }
        poiTipBlock.showRecommend(menuResponse.getPoi(), recommendPoi);
    }

    /**
     * Commits page info tagged with pageTag and poiId, then sets the page cid; called from
     * bindMenuResponse with the fresh flag and from onPause with the stored one.
     */
    public void trackNewPage(int isNewPage) {
        if (PatchProxy.isSupport(new Object[]{isNewPage}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isNewPage}, this, quickRedirect, false, "");
            return;
        }
        if (isNewPage == 1) {
            JudasTracker.pageInfo(activity, "").withTag(pageTag).put("", poiId).commit();
            JudasTracker.setPageCid(activity, "");
        } else {
            JudasTracker.pageInfo(activity, "").withTag(pageTag).put("", poiId).commit();
            JudasTracker.setPageCid(activity, "");
        }
    }


    /**
     * Only assigns viewBlock; the caller attaches it and registers the scroll listener. When
     * menuEntry is 1, the other arguments are not used and the delegate's own header and content
     * containers are passed instead.
     */
    public void createViewBlock(@NonNull GoodsListContext goodsListContext,
                                String pageTag,
                                @NonNull GoodsSpuActionListener spuActionListener,
                                @NonNull GoodsListCounts.GoodsListEvents goodsListEvents,
                                int menuEntry) {
        if (PatchProxy.isSupport(new Object[]{goodsListContext, pageTag, spuActionListener, goodsListEvents, menuEntry}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{goodsListContext, pageTag, spuActionListener, goodsListEvents, menuEntry}, this, quickRedirect, false, "");
            return;
        }
        if (menuEntry == 1) {
            viewBlock = new GoodsListScrollBlock(this,
                    headerContainer,
                    contentContainer);
        } else {
            viewBlock = new ScrollContainerBlock2 (goodsListContext, pageTag, spuActionListener, goodsListEvents);
        }
    }


    /**
     * Maps header scroll progress to the UI: rootAlpha fades the cart, the extra header view and
     * the tip block as the header collapses, while expandedAlpha tracks the full scroll range to
     * toggle the cart's active state.
     */
    public final class ScrollOffsetListener implements ExpandableHeaderBehavior.OnScrollListener {
        public static ChangeQuickRedirect quickRedirect;

        /**
         * expandedAlpha from the previous callback, starting at 0, used to detect leaving the
         * fully scrolled position.
         */
        private float lastAlpha;

        private ScrollOffsetListener() {
            if (PatchProxy.isSupport(new Object[]{ShopGoodsListDelegate.this}, this, quickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{ShopGoodsListDelegate.this}, this, quickRedirect, false, "");
            }
        }

        /**
         * Scroll state changes are ignored; all work happens in onScrolled.
         */
        @Override
        public final void onScrollStateChanged(int state) {
        }

        @Override
        public final void onScrolled(int verticalOffset, int scrollRange, int expandedRange, int top, int bottom) {
            if (PatchProxy.isSupport(new Object[]{verticalOffset, scrollRange, expandedRange, top, bottom}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{verticalOffset, scrollRange, expandedRange, top, bottom}, this, quickRedirect, false, "");
                return;
            }

            if (viewBlock != null) {
                // One minus the MathUtils.fraction of the offset over expandedRange and top; a
                // fraction of 1 gives alpha 0, and the views below are then marked invisible.
                float rootAlpha = 1 - MathUtils.fraction(verticalOffset, expandedRange, top);
                boolean visible = !MathUtils.isEqual(Double.valueOf(rootAlpha), Double.valueOf(0.0));
                if (shopCartController != null) {
                    ShopCartController cartController = shopCartController;
                    // Inlines the cart's alpha setter: a registered patch handles it, otherwise
                    // the cart root view is faded directly when present.
                    if (PatchProxy.isSupport(new Object[]{rootAlpha}, cartController, ShopCartController.changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{rootAlpha}, cartController, ShopCartController.changeQuickRedirect, false, "");
                    } else if (cartController.rootView != null) {
                        cartController.rootView.setAlpha(rootAlpha);
                    }
                    shopCartController.setRootVisible(visible);
                }
                View headerView = viewBlock.getExtraView();
                if (headerView != null) {
                    headerView.setAlpha(rootAlpha);
                }
                if (poiTipBlock != null) {
                    BaseBlock tipBlock = poiTipBlock;
                    // Same inlined pattern for the tip block: the block view's alpha is set only
                    // when no patch takes over and the view exists.
                    if (PatchProxy.isSupport(new Object[]{rootAlpha}, tipBlock, BaseBlock.quickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{rootAlpha}, tipBlock, BaseBlock.quickRedirect, false, "");
                    } else if (tipBlock.blockView != null) {
                        tipBlock.blockView.setAlpha(rootAlpha);
                    }
                    poiTipBlock.setVisible(visible);
                }
            }

            // Computed even when viewBlock is null, so the cart's active state is still tracked.
            float expandedAlpha = MathUtils.fraction(verticalOffset, expandedRange, scrollRange);

            if (shopCartController != null) {
                // Activates only on the first callback that drops below 1 after one at 1, and
                // deactivates whenever the value reaches 1; e.g. 1 then 0.8 activates once, while
                // 0.8 then 0.6 changes nothing.
                if (expandedAlpha < 1 && MathUtils.isEqual(lastAlpha, 1)) {
                    shopCartController.setPageActive(true);
                } else if (MathUtils.isEqual(expandedAlpha, 1)) {
                    shopCartController.setPageActive(false);
                }
            }
            lastAlpha = expandedAlpha;
        }
    }
}

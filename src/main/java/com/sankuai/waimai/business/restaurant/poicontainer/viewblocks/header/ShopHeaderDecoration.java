/*
 * Builds and drives the expanded shop header. createView inflates the layout, creates five
 * BulletinView blocks that share one click listener, and wires the gesture listeners. bindPoiInfo
 * picks the background block and computes bgHeight and the base top margins, and bindMenu later
 * applies those margins. bindResponse and bindMenu fill the blocks and the operation carousel, and
 * onScrollChanged moves, reveals and restyles everything from the scroll offset. The carousel
 * advances through a DelayedTask that lifecycle, offset, touch and bind calls start or cancel,
 * with autoScrolling tracking whether it runs. Each carousel index is logged as an exposure at
 * most once per bindMenu.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.interfaces.ViewStateListener;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.model.PoiOperationItem;
import com.sankuai.waimai.business.restaurant.base.repository.model.RestMenuResponse;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.actionbar.ActionBarBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.HeaderBlock.HeaderCallback;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.bg.MediaBackgroundBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.bg.PictureBackgroundBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.bg.PoiBackgroundBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.decoration.DecorationOperationAdapter;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.helper.DelayedTask;
import com.sankuai.waimai.business.restaurant.poicontainer.views.AnchoredImageHelper;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.JsonUtils;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.ScrollUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.ad.MtwmadLogger;
import com.sankuai.waimai.platform.capacity.immersed.ImmersedHelper;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.core.poi.PoiMediaInfo;
import com.sankuai.waimai.platform.widget.RatioFrameLayout;
import com.sankuai.waimai.platform.widget.pager.SimplePageIndicator;
import com.sankuai.waimai.platform.widget.scrollview.FixedScrollView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShopHeaderDecoration extends PoiInfoHeaderBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View rootView;
    /**
     * This view is given to ScrollTouchListener. It is shown only when the offset is more than 160
     * px past i3 in onScrollChanged, and it is scrolled back to 0 on every update.
     */
    FixedScrollView scrollContainer;
    private ViewGroup headerInfoView;
    private ViewGroup expandInfoView;
    private LinearLayout expandBgLayout;
    private TextView shopNoActivityView;
    private View closeView;
    private RatioFrameLayout operationLayout;
    private RatioFrameLayout poiBgLayout;
    private PoiBackgroundBlock poiBgBlock;
    private BulletinView logoBlock;
    private BulletinView activityInfoBlock;
    /**
     * Built as an ActivityHeaderBlock in createView. HeaderClickListener and applyPromotionState
     * set its expand state: 1 on a click, and 2 or 0 from the promotion info.
     */
    BulletinView activityBlockHolder;
    private BulletinView couponBlock;
    /**
     * Holds the CouponClickBlock. Its showExpandBulletin result becomes hasActivityInfo, and its
     * showBulletin result is passed on to the activity block in bindMenu.
     */
    BulletinView scrollBlock;
    private ActionBarBlock actionBarCallback;
    private SimplePageIndicator pageIndicator;
    ViewPager operationPager;
    /**
     * Assigned only by bindMenu, and only when the response has a non-empty operation list; the
     * page listener and onStart read it.
     */
    List<PoiOperationItem> operationItems;
    /**
     * Base top margin of the operation layout, in px, set in bindPoiInfo. On the media path
     * without operation items it keeps its earlier value.
     */
    private float topMarginA;
    /**
     * Base top margin of both header info views, in px. It also feeds getHeaderHeight and the
     * upward shift computed on scroll.
     */
    private float topMarginB;
    private float bgHeight;
    /**
     * True once the offset is within 1 px of i5. Every block receives it on each scroll, and it
     * keeps the carousel stopped in onOffsetChanged and onStart.
     */
    boolean collapsed = false;
    private int expandedHeight = 0;
    private int totalHeight = 0;
    private boolean autoScrolling;
    private DelayedTask autoScrollHelper;
    private ImageView blurredBgImage;
    private boolean hasActivityInfo = false;
    private boolean hasCouponInfo = false;
    /**
     * Stays false until the first onScrollChanged, which sets each block's expand range once from
     * that call's span. Later span changes do not reset the ranges.
     */
    private boolean layoutInitialized = false;
    /**
     * Carousel indexes already logged as exposures. bindMenu clears it, so a new menu logs each
     * index again.
     */
    TreeSet<Integer> shownPositions;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * A latch set when the offset equals the span exactly and cleared when it is exactly 0. It
     * chooses between the two shift formulas in onScrollChanged.
     */
    private boolean pageAutoSelected;
    /**
     * Read once in the constructor. When true, shifts also subtract the status bar height, and the
     * status bar tone follows the scroll.
     */
    private boolean immersed;
    private AnchoredImageHelper poiViews;
    private OrderStateBlock promotionBlockHolder;

    /**
     * Static bridge so HeaderClickListener can reach the private applyPromotionState.
     */
    public static void refreshPromotion(ShopHeaderDecoration shopHeaderDecoration) {
        shopHeaderDecoration.applyPromotionState();
    }

    /**
     * Called by CouponClickBlock on a coupon click. It expands through config, then syncs the
     * activity block with the current promotion info.
     */
    public static void onCouponUsed(ShopHeaderDecoration shopHeaderDecoration) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, shopHeaderDecoration, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, shopHeaderDecoration, changeQuickRedirect2, false, "");
            return;
        }
        shopHeaderDecoration.config.onExpand();
        shopHeaderDecoration.applyPromotionState();
    }

    @Override
    public final void attachActionBar(ActionBarBlock actionBarBlock) {
        this.actionBarCallback = actionBarBlock;
    }

    /**
     * i is the current offset, i3 is where the action bar switches from alpha to progress, and i5
     * is the fully scrolled offset. The span i6 = i5 - i3 sizes the expand ranges and the shifts.
     */
    @Override
    public final void onScrollChanged(int i, int i2, int i3, int i4, int i5) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4), Integer.valueOf(i5)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // The coupon view's offset is set to the scroll container's current top before any block
        // is updated.
        if (this.scrollBlock instanceof CouponHeaderView) {
            ((CouponHeaderView) this.scrollBlock).topOffset = this.scrollContainer.getTop();
        }
        // Example: with i5 = 800 the header counts as collapsed from i = 799, one pixel early.
        this.collapsed = i >= i5 - 1;
        // The fraction is tripled and clamped, so alpha reaches 1 once the fraction is a third.
        // For example, 0.2 gives alpha 0.6, which is not below 0.5, so the status bar is not set
        // dark.
        float alpha = ScrollUtils.clamp(ScrollUtils.fraction(i, i3, i2) * 3.0f, 0.0f, 1.0f);
        if (i <= i3) {
            this.actionBarCallback.updateAlpha(alpha);
            if (this.immersed) {
                ImmersedHelper.setStatusBarDark((Activity) this.context, alpha < 0.5f);
            }
        } else {
            // Past i3 the bar follows progress toward i5 instead, and the dark status bar flips at
            // 0.5.
            float progress = ScrollUtils.fraction(i, i3, i5);
            this.actionBarCallback.updateProgress(progress);
            if (this.immersed) {
                ImmersedHelper.setStatusBarDark((Activity) this.context, progress < 0.5f);
            }
        }
        int i6 = i5 - i3;
        Object[] objArr2 = {Integer.valueOf(i6)};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        // Each inline hook below guards one step, so a patch replaces only that step. The last
        // hook also ends the method.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
        } else if (!this.layoutInitialized) {
            // Blocks are reset before their new ranges are set. This branch runs only once,
            // because layoutInitialized then stays true.
            this.scrollBlock.reset();
            this.activityBlockHolder.reset();
            this.couponBlock.reset();
            // Ranges are percentages of the span, using integer division. For i6 = 1000, the
            // impression block expands over 80..150, and the activity holder over 150..400, or
            // over 400..600 when hasActivityInfo is true.
            int infoExpandStart = (i6 * 8) / 100;
            int infoExpandEnd = (i6 * 15) / 100;
            this.activityInfoBlock.setExpandRange(infoExpandStart, infoExpandEnd);
            if (!this.hasActivityInfo) {
                this.activityBlockHolder.setExpandRange(infoExpandEnd, (i6 * 40) / 100);
            } else {
                this.activityBlockHolder.setExpandRange((i6 * 40) / 100, (i6 * 60) / 100);
            }
            // The bulletin block uses 40..60% when exactly one flag is set, 15..40% when neither
            // is set, and 60..85% when both are. For example, i6 = 1000 with both flags gives
            // 600..850.
            if (this.hasActivityInfo && !this.hasCouponInfo) {
                this.couponBlock.setExpandRange((i6 * 40) / 100, (i6 * 60) / 100);
            } else if (!this.hasActivityInfo && !this.hasCouponInfo) {
                this.couponBlock.setExpandRange(infoExpandEnd, (i6 * 40) / 100);
            } else if (!this.hasActivityInfo && this.hasCouponInfo) {
                this.couponBlock.setExpandRange((i6 * 40) / 100, (i6 * 60) / 100);
            } else {
                this.couponBlock.setExpandRange((i6 * 60) / 100, (i6 * 85) / 100);
            }
            this.layoutInitialized = true;
        }
        // i9 measures the offset from i3, so it is negative before i3, and all later steps use it.
        int i9 = i - i3;
        if (i9 > 160) {
            this.scrollContainer.setVisibility(View.VISIBLE);
        } else {
            this.scrollContainer.setVisibility(View.GONE);
        }
        // Block updates need the inflated view, so none of this runs before createView.
        if (getView() != null) {
            this.logoBlock.updateScroll(i9, this.collapsed);
            this.activityInfoBlock.updateScroll(i9, this.collapsed);
            // The compact flag is copied only after the title block has been updated for this
            // offset, and only for these two concrete types.
            if ((this.activityInfoBlock instanceof ShopImpressionBlock) && (this.logoBlock instanceof PoiHeaderTitleView)) {
                ((ShopImpressionBlock) this.activityInfoBlock).compact = ((PoiHeaderTitleView) this.logoBlock).heightsEqual;
            }
            this.scrollBlock.updateScroll(i9, this.collapsed);
            this.activityBlockHolder.updateScroll(i9, this.collapsed);
            this.couponBlock.updateScroll(i9, this.collapsed);
            // Keeps the container itself unscrolled; only the blocks inside react to the offset.
            this.scrollContainer.scrollTo(0, 0);
            Object[] objArr3 = {Integer.valueOf(i9)};
            ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "");
            } else {
                // Heights come from the last layout pass. Their difference is how far the expanded
                // info reaches below the header info.
                this.expandedHeight = this.headerInfoView.getHeight();
                this.totalHeight = this.expandInfoView.getHeight();
                int extraHeight = this.totalHeight - this.expandedHeight;
                // With promotion info, 25.5 dp is taken off. For example, total 900 px and header
                // 300 px at density 3 give 600 minus about 76, so about 524 px.
                if (this.poi != null && this.poi.getPromotionInfoS() != null) {
                    extraHeight -= DisplayUtils.dp2px(this.context, 25.5f);
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.expandBgLayout.getLayoutParams();
                // Outside (0, extraHeight) the background is cleared and the layer spans
                // totalHeight. From 160 px up to extraHeight the dialog drawable is shown. Below
                // 160 px the background is cleared and the height is left as it was.
                if (i9 <= 0 || i9 >= extraHeight) {
                    this.expandBgLayout.setBackgroundResource(0);
                    layoutParams.height = this.totalHeight;
                } else if (i9 >= 160) {
                    this.expandBgLayout.setBackgroundResource(R.drawable.wm_restaurant_bg_shop_screentshot_dialog);
                    layoutParams.height = this.totalHeight;
                } else {
                    this.expandBgLayout.setBackgroundResource(0);
                }
                this.expandBgLayout.setLayoutParams(layoutParams);
            }
            Object[] objArr4 = {Integer.valueOf(i9), Integer.valueOf(i6)};
            ChangeQuickRedirect changeQuickRedirect5 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect5, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect5, false, "");
                return;
            }
            float marginA = this.topMarginA;
            float marginB = this.topMarginB;
            // shift is how far content moves up: topMarginB minus 48 dp, and minus the status bar
            // when immersed. onOffsetChanged computes the same value.
            int shift = ((int) this.topMarginB) - DisplayUtils.dp2px(getContext(), 48.0f);
            if (this.immersed) {
                shift -= DisplayUtils.getStatusBarHeight(getContext());
            }
            float shiftFraction;
            // Only exact hits on the span or on 0 change the latch. An offset that passes either
            // value without equalling it keeps the previous formula.
            if (i9 == i6) {
                this.pageAutoSelected = true;
            } else if (i9 == 0) {
                this.pageAutoSelected = false;
            }
            // Unlatched, the first 200 px give no shift; latched, the shift starts from 0. Example
            // with i6 = 1000 and i9 = 600: unlatched gives 400 / 800 = 0.5, latched gives 600 /
            // 1000 = 0.6.
            if (!this.pageAutoSelected) {
                shiftFraction = ((float) (i9 - 200)) / ((float) (i6 - 200));
            } else {
                shiftFraction = ((float) i9) / ((float) i6);
            }
            // Clamped to [0, 1], so offsets before i3, or within the 200 px dead zone, leave
            // margins at their base values.
            if (shiftFraction <= 0.0f) {
                shiftFraction = 0.0f;
            } else if (shiftFraction >= 1.0f) {
                shiftFraction = 1.0f;
            }
            // All five views move up by the same shift times fraction. The background layers start
            // from 0, so any positive shift gives them negative top margins.
            applyTopMargin(this.poiBgLayout, 0.0f, (float) shift, shiftFraction);
            applyTopMargin(this.operationLayout, marginA, (float) shift, shiftFraction);
            applyTopMargin(this.headerInfoView, marginB, (float) shift, shiftFraction);
            applyTopMargin(this.expandInfoView, marginB, (float) shift, shiftFraction);
            applyTopMargin(this.blurredBgImage, 0.0f, (float) shift, shiftFraction);
        }
    }

    /**
     * Sets topMargin to base minus distance times fraction, truncated toward zero. For example,
     * base 500, distance 300 and fraction 0.5 give 350.
     */
    private void applyTopMargin(View view, float f, float f2, float f3) {
        Object[] objArr = {view, Float.valueOf(f), Float.valueOf(f2), Float.valueOf(f3)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = (int) (f - (f2 * f3));
        view.setLayoutParams(layoutParams);
    }

    @Override
    public final void refreshLayout() {
    }

    /**
     * Returns the header info height plus its base margin, never below 0. For example, 300 px and
     * topMarginB 682.4 give 982.
     */
    @Override
    public final int getHeaderHeight() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).intValue();
        }
        int height = this.headerInfoView.getHeight() + ((int) this.topMarginB);
        if (height < 0) {
            return 0;
        }
        return height;
    }

    /**
     * The superclass is torn down first. The coupon view's helper is then released, only when the
     * scroll block is a CouponHeaderView.
     */
    @Override
    public final void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onDestroy();
        if (this.scrollBlock instanceof CouponHeaderView) {
            ((CouponHeaderView) this.scrollBlock).releaseHelper();
        }
    }

    @Override
    public final void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onPause();
        LogUtils2.debug("ShopHeaderBlockDecoration", "onPause");
        // The flag check means a carousel that is not running is not cancelled again.
        if (this.autoScrolling) {
            stopAutoScroll();
        }
    }

    /**
     * Runs the carousel only while the header is not collapsed, the computed progress is under 1
     * and the pager is visible, and stops it otherwise. The autoScrolling checks keep each offset
     * change from restarting the delayed task.
     */
    @Override
    public final void onOffsetChanged(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        int intValue;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
            intValue = ((Integer) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "")).intValue();
        } else {
            // This is the same shift as in onScrollChanged. Progress then uses i2, and i2 minus
            // that shift, as its bounds.
            intValue = ((int) this.topMarginB) - DisplayUtils.dp2px(getContext(), 48.0f);
            if (this.immersed) {
                intValue -= DisplayUtils.getStatusBarHeight(getContext());
            }
        }
        float progress = ScrollUtils.fraction(i, i2, i2 - intValue);
        if (!this.collapsed && progress < 1.0f && TextViewUtils.isViewVisible(this.operationPager)) {
            if (!this.autoScrolling) {
                startAutoScroll();
            }
        } else if (this.autoScrolling) {
            stopAutoScroll();
        }
    }

    /**
     * Starts the DelayedTask without checking the flag. onStart and onOffsetChanged check
     * autoScrolling first, while bindMenu and the pager's touch listener call this directly.
     */
    public final void startAutoScroll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        LogUtils2.debug("ShopHeaderBlockDecoration", "start scroll");
        this.autoScrollHelper.start();
        this.autoScrolling = true;
    }

    /**
     * Cancels the pending advance and clears the flag, so lifecycle and offset callbacks can start
     * it again.
     */
    public final void stopAutoScroll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        LogUtils2.debug("ShopHeaderBlockDecoration", "stop scroll");
        this.autoScrollHelper.cancel();
        this.autoScrolling = false;
    }

    /**
     * Resumes the carousel only when it has items, the pager is visible, the header is not
     * collapsed and the carousel is not already running.
     */
    @Override
    public final void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onStart();
        LogUtils2.debug("ShopHeaderBlockDecoration", "onStart");
        if (!this.collapsed && !this.autoScrolling && this.operationItems != null && this.operationItems.size() > 0 && TextViewUtils.isViewVisible(this.operationPager)) {
            startAutoScroll();
        }
    }

    /**
     * Sets expand state 2 when the bound poi has promotion info and 0 when it has none. It needs
     * this.poi to be bound, and holders of other types are left unchanged.
     */
    private void applyPromotionState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        Poi.PromotionInfoS promotionInfoS = this.poi.getPromotionInfoS();
        if (this.activityBlockHolder instanceof ActivityHeaderBlock) {
            ((ActivityHeaderBlock) this.activityBlockHolder).setExpandState(promotionInfoS != null ? 2 : 0);
        }
    }

    @Override
    public final int getScrollRange() {
        return 0;
    }

    /**
     * Creates the carousel task, the page listener and the promotion state holder. No views exist
     * yet, so every view field stays null until createView.
     */
    public ShopHeaderDecoration(@NonNull Activity activity, String str, @NonNull ViewStateListener viewStateListener, AnchoredImageHelper anchoredImageHelper, @NonNull HeaderCallback headerCallback, OrderManager orderManager) {
        super(activity, str, viewStateListener, headerCallback, orderManager);
        Object[] objArr = {activity, str, viewStateListener, anchoredImageHelper, headerCallback, orderManager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.shownPositions = new TreeSet<>();
        // Each run advances the pager one page and wraps with modulo; for example, count 400 at
        // item 399 moves to 0. A pager with no adapter or a single page is left alone. new
        // Handler() binds to the looper of the thread running the constructor.
        this.autoScrollHelper = new DelayedTask(5000L, new Handler(), new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                } else if (ShopHeaderDecoration.this.operationPager != null && ShopHeaderDecoration.this.operationPager.getAdapter() != null) {
                    int count = ShopHeaderDecoration.this.operationPager.getAdapter().getCount();
                    if (count > 1) {
                        ShopHeaderDecoration.this.operationPager.setCurrentItem((ShopHeaderDecoration.this.operationPager.getCurrentItem() + 1) % count);
                    }
                }
            }
        });
        this.pageChangeListener = new ViewPager.OnPageChangeListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPageScrollStateChanged(int i) {
            }

            @Override
            public final void onPageScrolled(int i, float f, int i2) {
            }

            // Maps the pager position to an item index; with 3 items bindMenu starts at 300, so
            // position 301 is index 1. operationItems must be non-empty here, or the modulo
            // throws.
            @Override
            public final void onPageSelected(int i) {
                Object[] objArr = {new Integer(i)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    return;
                }
                int size = i % ShopHeaderDecoration.this.operationItems.size();
                PoiOperationItem poiOperationItem = ShopHeaderDecoration.this.operationItems.get(size);
                // Null items, and indexes already in shownPositions, are not logged again until
                // bindMenu clears the set.
                if (poiOperationItem != null && !ShopHeaderDecoration.this.shownPositions.contains(Integer.valueOf(size))) {
                    ShopHeaderDecoration.this.shownPositions.add(Integer.valueOf(size));
                    JudasLogger.exposure("").putAll(ShopHeaderDecoration.this.buildLogParams(poiOperationItem, size)).send();
                    // Items with a positive adType are also reported to the ad logger with their
                    // charge info.
                    if (poiOperationItem.adType > 0) {
                        MtwmadLogger.getInstance().report("", poiOperationItem.chargeInfo, null, 4);
                    }
                }
            }
        };
        this.pageAutoSelected = false;
        this.immersed = ImmersedHelper.isImmersed((Activity) this.context);
        this.poiViews = anchoredImageHelper;
        // canShow is true only while the scroll block is a CouponHeaderView with its tip visible.
        // Before createView, scrollBlock is null, so canShow is false.
        this.promotionBlockHolder = new OrderStateBlock(this.orderManager) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean canShow() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue() : (ShopHeaderDecoration.this.scrollBlock instanceof CouponHeaderView) && ((CouponHeaderView) ShopHeaderDecoration.this.scrollBlock).isTipVisible();
            }
        };
    }

    /**
     * Builds the exposure map from the index, poi id, container type, picture URL, activity type
     * and a fixed kangaroo_manager of 1. Ad items also get a JSON string of their adType and
     * charge info.
     */
    Map<String, Object> buildLogParams(PoiOperationItem poiOperationItem, int i) {
        Object[] objArr = {poiOperationItem, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        Map<String, Object> params = new HashMap<>();
        params.put("index", Integer.valueOf(i));
        params.put("", this.orderManager.getPoiId());
        params.put("kangaroo_manager", Integer.valueOf(1));
        params.put("container_type", this.orderManager.getContainerType());
        params.put("", poiOperationItem.picUrl);
        params.put("activity_type", Integer.valueOf(poiOperationItem.activityType));
        if (poiOperationItem.adType > 0) {
            JSONObject adInfo = new JSONObject();
            // A JSONException is ignored, so any keys put before it still end up in the string.
            try {
                adInfo.put("adType", poiOperationItem.adType);
                adInfo.put("adChargeInfo", JsonUtils.toJson(poiOperationItem.chargeInfo));
            } catch (JSONException unused) {
            }
            params.put("", adInfo.toString());
        }
        return params;
    }

    /**
     * Inflates without attaching, so the caller adds the returned root. It finds every view the
     * scroll and bind methods use, creates the five blocks and wires the touch and click
     * listeners. It must run before any bind or scroll call.
     */
    @Override
    public final View createView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        this.rootView = layoutInflater.inflate(R.layout.wm_restaurant_layout_header_decoration, viewGroup, false);
        this.scrollContainer = (FixedScrollView) rootView.findViewById(R.id.shop_scroll_container);
        this.storyBlock = new StoryIconHandler(this.context, rootView.findViewById(R.id.shop_logo_layout));
        this.headerInfoView = (ViewGroup) rootView.findViewById(R.id.shop_header_info);
        this.expandInfoView = (ViewGroup) rootView.findViewById(R.id.shop_header_expand_info);
        this.expandBgLayout = (LinearLayout) rootView.findViewById(R.id.expand_bg);
        this.shopNoActivityView = (TextView) rootView.findViewById(R.id.shop_no_activity);
        this.closeView = rootView.findViewById(R.id.shop_header_close);
        this.operationLayout = (RatioFrameLayout) rootView.findViewById(R.id.layout_operation);
        this.poiBgLayout = (RatioFrameLayout) rootView.findViewById(R.id.layout_poi_bg);
        this.operationPager = (ViewPager) rootView.findViewById(R.id.viewpager_operation);
        this.pageIndicator = (SimplePageIndicator) rootView.findViewById(R.id.indicator_operation);
        this.pageIndicator.setShowMode(3);
        // The indicator and the exposure listener both follow page changes, and the indicator is
        // registered first.
        this.operationPager.addOnPageChangeListener(this.pageIndicator);
        this.operationPager.addOnPageChangeListener(this.pageChangeListener);
        this.operationPager.setOnTouchListener(new View.OnTouchListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            @SuppressLint({"ClickableViewAccessibility"})
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                Object[] objArr = {view, motionEvent};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue();
                }
                // Dragging the pager stops the carousel and lifting the finger restarts it.
                // Returning false leaves the touch for the pager to handle.
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    ShopHeaderDecoration.this.stopAutoScroll();
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    ShopHeaderDecoration.this.startAutoScroll();
                }
                return false;
            }
        });
        // Both inline steps look up shop_container. The first takes the blurred background image
        // from it, and the second builds the blocks inside it.
        ViewGroup viewGroup2 = (ViewGroup) rootView.findViewById(R.id.shop_container);
        Object[] objArr2 = {viewGroup2};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
        } else {
            this.blurredBgImage = (ImageView) viewGroup2.findViewById(R.id.img_poi_blurred_bg);
        }
        ViewGroup viewGroup3 = (ViewGroup) rootView.findViewById(R.id.shop_container);
        Object[] objArr3 = {viewGroup3};
        ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "");
        } else {
            this.logoBlock = new PoiHeaderTitleView(viewGroup3);
            this.activityInfoBlock = new ShopImpressionBlock(this.context, this.orderManager, viewGroup3);
            // The coupon block gets this decoration, so its clicks reach onCouponUsed. The
            // activity block gets the promotion holder, whose canShow reads the coupon block.
            this.scrollBlock = new CouponClickBlock(this, this.context, this.sourceTag, this.orderManager, viewGroup3, false);
            this.activityBlockHolder = new ActivityHeaderBlock(this.context, this.orderManager, this.poiViews, this.promotionBlockHolder, viewGroup3);
            this.couponBlock = new BulletinBlock(this.context, viewGroup3);
        }
        Object[] objArr4 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect5 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect5, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect5, false, "");
        } else {
            // Upward swipes on the header info expose it through the callback, and taps or upward
            // flings on the close view close it. All blocks and the header info share one click
            // listener.
            this.headerInfoView.setOnTouchListener(new ScrollFlingTouchListener());
            this.closeView.setOnTouchListener(new TapFlingTouchListener());
            this.scrollContainer.setOnTouchListener(new ScrollTouchListener(this));
            HeaderClickListener headerClickListener = new HeaderClickListener(this);
            this.logoBlock.setClickListener(headerClickListener);
            this.scrollBlock.setClickListener(headerClickListener);
            this.couponBlock.setClickListener(headerClickListener);
            this.activityInfoBlock.setClickListener(headerClickListener);
            this.activityBlockHolder.setClickListener(headerClickListener);
            this.headerInfoView.setOnClickListener(headerClickListener);
        }
        return this.rootView;
    }

    /**
     * super.bindResponse runs first, so this.poi is current before the five blocks read it.
     */
    @Override
    public final void bindResponse(RestMenuResponse restMenuResponse) {
        Object[] objArr = {restMenuResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.bindResponse(restMenuResponse);
        Poi poi2 = this.poi;
        Object[] objArr2 = {poi2, Integer.valueOf(2)};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
            this.logoBlock.showExpandBulletin(poi2);
            // hasActivityInfo takes the scroll block's result and hasCouponInfo takes the activity
            // holder's. Both then choose the expand ranges on the first scroll.
            boolean impressionShown = this.activityInfoBlock.showExpandBulletin(poi2);
            this.hasActivityInfo = this.scrollBlock.showExpandBulletin(poi2);
            this.hasCouponInfo = this.activityBlockHolder.showExpandBulletin(poi2);
            boolean bulletinShown = this.couponBlock.showExpandBulletin(poi2);
            // The title block's result is ignored. The no-activity text shows only when all four
            // other blocks report nothing; for example, impression true alone hides it.
            int i = (impressionShown || this.hasCouponInfo || this.hasActivityInfo || bulletinShown) ? 0 : 1;
            if (i != 0) {
                this.shopNoActivityView.setVisibility(View.VISIBLE);
            } else {
                this.shopNoActivityView.setVisibility(View.GONE);
            }
        } else {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
        }
    }

    /**
     * Shows the collapsed bulletins from the response's poi, rebuilds the operation carousel and
     * resets the header margins to their unshifted base values.
     */
    @Override
    public final void bindMenu(@NonNull RestMenuResponse restMenuResponse, boolean z) {
        Object[] objArr = {restMenuResponse, Byte.valueOf((byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        Poi poi2 = restMenuResponse.getPoi();
        this.logoBlock.showBulletin(poi2, false, false);
        this.activityInfoBlock.showBulletin(poi2, false, false);
        this.couponBlock.showBulletin(poi2, false, false);
        // The scroll block must be bound before the activity block, because the activity block's
        // third argument is the scroll block's result.
        boolean foldCouponsBound = this.scrollBlock.showBulletin(poi2, false, false);
        this.activityBlockHolder.showBulletin(poi2, false, foldCouponsBound);
        Object[] objArr2 = {restMenuResponse};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
        } else {
            // Cleared before rebinding, so every index of the new list can be logged once.
            this.shownPositions.clear();
            if (restMenuResponse.mOperationPoiCategory == null || ListUtils.isEmpty(restMenuResponse.mOperationPoiCategory.operationSourceList)) {
                this.operationLayout.setVisibility(View.GONE);
            } else {
                this.operationItems = restMenuResponse.mOperationPoiCategory.operationSourceList;
                this.operationPager.setAdapter(new DecorationOperationAdapter(this.context, restMenuResponse.mOperationPoiCategory.operationSourceList, this.orderManager));
                this.pageIndicator.setup(this.operationItems.size(), this.operationPager.getCurrentItem());
                // A single item gets no setCurrentItem call, so its exposure is logged by calling
                // the listener directly. With more items the pager starts at size times 100; for
                // example, 4 items give 400, which maps to index 0.
                if (this.operationItems.size() == 1) {
                    this.pageChangeListener.onPageSelected(0);
                } else {
                    this.operationPager.setCurrentItem(this.operationItems.size() * 100);
                }
                this.operationLayout.setVisibility(View.VISIBLE);
                if (this.operationItems.size() > 0) {
                    startAutoScroll();
                } else {
                    stopAutoScroll();
                }
            }
        }
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "");
        } else {
            // The margins go back to topMarginB and topMarginA, which matches a shift fraction of
            // 0 in onScrollChanged.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.headerInfoView.getLayoutParams();
            layoutParams.topMargin = (int) this.topMarginB;
            this.headerInfoView.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) this.expandInfoView.getLayoutParams();
            layoutParams2.topMargin = (int) this.topMarginB;
            this.expandInfoView.setLayoutParams(layoutParams2);
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) this.operationLayout.getLayoutParams();
            layoutParams3.topMargin = (int) this.topMarginA;
            this.operationLayout.setLayoutParams(layoutParams3);
        }
        poi2.setPoiLogoStoryIcon("");
    }

    /**
     * Replaces the background block and computes bgHeight, topMarginA and topMarginB for the
     * current poi and screen. Any attached background block is removed first, so blocks do not
     * stack on rebind.
     */
    @Override
    public final void bindPoiInfo(RestMenuResponse restMenuResponse) {
        Object[] objArr = {restMenuResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        if (this.poiBgBlock != null && this.poiBgBlock.isAttached()) {
            removeChild(this.poiBgBlock);
        }
        PoiMediaInfo poiMediaInfo = this.poi.mPoiMediaInfo;
        // Without a media URL, a picture background is used at 8:3 width to height; a 1080 px wide
        // screen gives bgHeight 405.
        if (poiMediaInfo == null || TextUtils.isEmpty(poiMediaInfo.url)) {
            this.poiBgLayout.setHeightRatio(3);
            this.poiBgLayout.setWidthRatio(8);
            this.poiBgBlock = new PictureBackgroundBlock();
            this.bgHeight = (((float) DisplayUtils.getScreenWidth(this.context)) * 3.0f) / 8.0f;
            ((FrameLayout.LayoutParams) this.blurredBgImage.getLayoutParams()).height = (int) this.bgHeight;
            this.blurredBgImage.setBackgroundColor(Integer.MIN_VALUE);
            // infoOffset is a third of the screen width minus 16 dp on each side. At 1080 px and
            // density 3 that is 984 / 3 = 328.
            float infoOffset = ((((float) (DisplayUtils.getScreenWidth(this.context) - (DisplayUtils.dp2px(this.context, 16.0f) * 2))) * 1.0f) / 3.0f) * 1.0f;
            int statusBarHeight = ImmersedHelper.isImmersed((Activity) this.context) ? DisplayUtils.getStatusBarHeight(this.context) : 0;
            int dimensionPixelSize = statusBarHeight + this.context.getResources().getDimensionPixelSize(R.dimen.wm_restaurant_action_bar_height);
            // Here both margins start below the action bar, plus the status bar when immersed,
            // plus 8 dp. topMarginB adds infoOffset on top of that.
            this.topMarginA = (float) (dimensionPixelSize + DisplayUtils.dp2px(this.context, 8.0f));
            this.topMarginB = dimensionPixelSize + DisplayUtils.dp2px(this.context, 8.0f) + infoOffset;
            addChildBlock(this.poiBgBlock);
            attachChildBlock(this.poiBgLayout, this.poiBgBlock);
            ((PictureBackgroundBlock) this.poiBgBlock).loadPicture(null, this.poi.getPicture(), false);
            return;
        }
        // Type 0 uses a picture block and type 1 a media block. Any other type leaves poiBgBlock
        // at its previous value.
        if (poiMediaInfo.type == 0) {
            this.poiBgBlock = new PictureBackgroundBlock();
        } else if (poiMediaInfo.type == 1) {
            this.poiBgBlock = new MediaBackgroundBlock();
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        // height/width below 16:9 uses a 16:8 background, otherwise 16:9
        boolean lowAspectRatio = PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)
                ? ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "")).booleanValue()
                : (1.0f * ((float) DisplayUtils.getScreenHeight(this.context))) / ((float) DisplayUtils.getScreenWidth(this.context)) < 1.7777778f;
        int i = lowAspectRatio ? 8 : 9;
        this.poiBgLayout.setHeightRatio(i);
        this.poiBgLayout.setWidthRatio(16);
        // For example, 1080 px wide with ratio 9 gives bgHeight 607.5.
        this.bgHeight = ((((float) DisplayUtils.getScreenWidth(this.context)) * ((float) i)) / 16.0f) * 1.0f;
        // f is seven twenty-thirds of the width minus 32 dp. At 1080 px and density 3 that is 984
        // * 7 / 23, about 299.5.
        float scaledWidth = ((float) (DisplayUtils.getScreenWidth(this.context) - (DisplayUtils.dp2px(this.context, 16.0f) * 2))) * 7.0f;
        float f = (scaledWidth / 23.0f) * 1.0f;
        // Without operation items, the header info starts right under the background and
        // topMarginA keeps its earlier value. With items, A and B are always f apart and straddle
        // the background's bottom edge. For a picture that is 607.5 - 224.6 and 607.5 + 74.9.
        if (restMenuResponse.mOperationPoiCategory == null || ListUtils.isEmpty(restMenuResponse.mOperationPoiCategory.operationSourceList)) {
            this.topMarginB = this.bgHeight;
        } else if (poiMediaInfo.type == 1) {
            this.topMarginA = this.bgHeight - (0.25f * f);
            this.topMarginB = this.bgHeight + (f * 0.75f);
        } else {
            this.topMarginA = this.bgHeight - (0.75f * f);
            this.topMarginB = this.bgHeight + (f * 0.25f);
        }
        addChildBlock(this.poiBgBlock);
        attachChildBlock(this.poiBgLayout, this.poiBgBlock);
        this.poiBgBlock.bind(restMenuResponse);
    }

    /**
     * Turns taps and upward flings on the close view into a close callback plus a click log.
     */
    public final class TapFlingTouchListener implements View.OnTouchListener {
        public ChangeQuickRedirect changeQuickRedirect;
        private GestureDetector gestureDetector;

        private TapFlingTouchListener() {
            Object[] objArr = {ShopHeaderDecoration.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                return;
            }
            this.gestureDetector = new GestureDetector(ShopHeaderDecoration.this.context, new GestureDetector.SimpleOnGestureListener() {
                public ChangeQuickRedirect changeQuickRedirect;
                // A fling closes only when velocityY is below minus 8 dp in pixels (upward), the
                // vertical travel exceeds 32 dp, and the vertical travel is larger than the
                // horizontal.
                private int minDistance = DisplayUtils.dp2px(ShopHeaderDecoration.this.context, 32.0f);
                private int velocityThreshold = -DisplayUtils.dp2px(ShopHeaderDecoration.this.context, 8.0f);

                @Override
                public final boolean onSingleTapUp(MotionEvent motionEvent) {
                    Object[] objArr = {motionEvent};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                        return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue();
                    }
                    onCloseTriggered();
                    return true;
                }

                @Override
                public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
                    Object[] objArr = {motionEvent, motionEvent2, Float.valueOf(f), Float.valueOf(f2)};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                        return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue();
                    }
                    try {
                        if (f2 < ((float) this.velocityThreshold)) {
                            float distanceY = Math.abs(motionEvent.getY() - motionEvent2.getY());
                            float distanceX = Math.abs(motionEvent.getX() - motionEvent2.getX());
                            if (distanceY > ((float) this.minDistance) && distanceY > distanceX) {
                                onCloseTriggered();
                                return true;
                            }
                        }
                    } catch (Throwable th) {
                        // Any error during the check is logged, and handling falls back to the
                        // default fling behaviour.
                        LogUtils2.error(th);
                    }
                    return super.onFling(motionEvent, motionEvent2, f, f2);
                }

                private void onCloseTriggered() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                        return;
                    }
                    // The callback receives null. The click log records the poi id, container type
                    // and stid.
                    ShopHeaderDecoration.this.callback.onClick(null);
                    JudasLogger.click("").put("", ShopHeaderDecoration.this.orderManager.getPoiId()).put("container_type", ShopHeaderDecoration.this.orderManager.getContainerType()).put("stid", ShopHeaderDecoration.this.orderManager.stid).send();
                }

                @Override
                public final boolean onDown(MotionEvent motionEvent) {
                    // Returning true on down keeps the rest of the gesture coming to this
                    // detector, which tap and fling detection need.
                    return true;
                }

                @Override
                public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
                    return true;
                }
            });
        }

        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            Object[] objArr = {view, motionEvent};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue() : this.gestureDetector.onTouchEvent(motionEvent);
        }
    }

    /**
     * Turns upward drags and flings on the header info into callback.onExpose. Handled events
     * return true, so the header info consumes its touches.
     */
    public final class ScrollFlingTouchListener implements View.OnTouchListener {
        public ChangeQuickRedirect changeQuickRedirect;
        private GestureDetector gestureDetector;

        private ScrollFlingTouchListener() {
            Object[] objArr = {ShopHeaderDecoration.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                return;
            }
            this.gestureDetector = new GestureDetector(ShopHeaderDecoration.this.context, new GestureDetector.SimpleOnGestureListener() {
                public ChangeQuickRedirect changeQuickRedirect;
                // These limits are looser than the close view's: any vertical travel, and a
                // velocity below minus 1 dp, count.
                private int minDistance = DisplayUtils.dp2px(ShopHeaderDecoration.this.context, 0.0f);
                private int velocityThreshold = -DisplayUtils.dp2px(ShopHeaderDecoration.this.context, 1.0f);

                @Override
                public final boolean onDown(MotionEvent motionEvent) {
                    Object[] objArr = {motionEvent};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                        return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue();
                    }
                    LogUtils2.debug("ShopHeaderBlockDecoration", "onDown ");
                    return true;
                }

                @Override
                public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
                    Object[] objArr = {motionEvent, motionEvent2, Float.valueOf(f), Float.valueOf(f2)};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                        return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue();
                    }
                    LogUtils2.debug("ShopHeaderBlockDecoration", "onScroll ");
                    // GestureDetector's distanceY is positive when the finger moves up. Each such
                    // step that is mostly vertical calls onExpose, so one drag can call it many
                    // times.
                    if (f2 > 0.0f && Math.abs(f2) > Math.abs(f)) {
                        LogUtils2.debug("ShopHeaderBlockDecoration", "distanceY " + f2 + "  distanceX  " + f);
                        ShopHeaderDecoration.this.callback.onExpose(null);
                    }
                    return true;
                }

                @Override
                public final boolean onSingleTapUp(MotionEvent motionEvent) {
                    Object[] objArr = {motionEvent};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                        return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue();
                    }
                    LogUtils2.debug("ShopHeaderBlockDecoration", "");
                    return true;
                }

                @Override
                public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
                    Object[] objArr = {motionEvent, motionEvent2, Float.valueOf(f), Float.valueOf(f2)};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                        return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue();
                    }
                    LogUtils2.debug("ShopHeaderBlockDecoration", "velocityY < mVelocity  " + (f2 < ((float) this.velocityThreshold)) + " dy > mDistanceMinY  " + (Math.abs(motionEvent.getY() - motionEvent2.getY()) > ((float) this.minDistance)));
                    try {
                        if (f2 < ((float) this.velocityThreshold)) {
                            float distanceY = Math.abs(motionEvent.getY() - motionEvent2.getY());
                            float distanceX = Math.abs(motionEvent.getX() - motionEvent2.getX());
                            if (distanceY > ((float) this.minDistance) && distanceY > distanceX) {
                                ShopHeaderDecoration.this.callback.onExpose(null);
                                return true;
                            }
                        }
                    } catch (Throwable th) {
                        LogUtils2.error(th);
                    }
                    return super.onFling(motionEvent, motionEvent2, f, f2);
                }
            });
        }

        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            Object[] objArr = {view, motionEvent};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue() : this.gestureDetector.onTouchEvent(motionEvent);
        }
    }
}

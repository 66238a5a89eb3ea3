/*
 * Builds the coupon strip in a shop page header and animates it as the page scrolls. There are two
 * rows: a folded row (couponFlowLayout) and an expanded, horizontally scrolling row
 * (couponContainer) that takes over as the header collapses. showBulletin and showExpandBulletin
 * create one view per coupon item through addCouponView, which picks a builder or holder class by
 * coupon type and records where the kangaroo coupon sits. updateScroll then sets the folded row's
 * alpha, the spacer height, the scroll row's alpha and the position of a floating tip that points
 * at the kangaroo coupon. One-shot flags keep tip, auto-scroll and exposure reports from
 * repeating; the constructor registers the exchange helper, and releaseHelper unregisters it.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.net.ShopApiService;
import com.sankuai.waimai.business.restaurant.base.widget.DigitSpan;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.helper.CouponExchangeHelper;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.widget.CouponExchangeExpandView;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.widget.CouponExchangeFoldView;
import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.ActivityUtils2;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.PlatformInfo;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.widget.HorizontalFlowLayout;
import com.sankuai.waimai.platform.widget.ObservableHorizontalScrollView;
import com.sankuai.waimai.platform.widget.dialog.DialogUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：优惠券标志 view<br>
 */
public abstract class CouponHeaderView implements BulletinView {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Redirect checked by every PatchProxy.isSupport guard in this class and in its listeners.
     * When the guard returns true, the call goes through accessDispatch and the rest of the
     * guarded body is skipped; for value-returning methods, the dispatched result is returned
     * instead.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Must be an Activity: the constructor casts it to Activity for the exchange helper, and it
     * also serves for inflating layouts, reading colours and checking whether the page is
     * finishing.
     */
    public Context context;
    /**
     * Supplies the poi id and the report parameters used by the click, slide and exposure logs and
     * by the coupon requests.
     */
    public OrderManager orderInfo;
    /**
     * Passed to the exchange helper, and given as the last argument of each
     * RetrofitHelper.subscribe call made by the holders.
     */
    String poiId;

    /**
     * Spacer above the expanded row; changeCouponHolderHeight shrinks its height from
     * collapsedHeight to 0 as the page scrolls, and showExpandBulletin hides it when there are no
     * coupons.
     */
    private View couponHolderView;
    /**
     * Expanded-state row inside couponScrollView. Its child at position i is looked up with the
     * item index i stored in expandKangarooIndex and in the two SparseArrays.
     */
    LinearLayout couponContainer;
    /**
     * Folded-state row; it fades out between fadeStart and fadeEnd, and in new style it is limited
     * to 3 children.
     */
    HorizontalFlowLayout couponFlowLayout;
    /**
     * Tip drawn above the folded kangaroo coupon; updateTipLayout positions it with left and top
     * margins in a FrameLayout.
     */
    private TextView foldTipView;
    /**
     * Tip drawn above the expanded kangaroo coupon; its horizontal gravity switches between left
     * and right depending on how close the coupon is to the screen edge.
     */
    TextView expandTipView;
    private ObservableHorizontalScrollView couponScrollView;

    /**
     * The folded row's alpha runs linearly from 1 at scrollY 0 to 0 at scrollY 80.
     */
    private int fadeStart = 0;
    private int fadeEnd = 80;
    /**
     * Scroll range in which the spacer shrinks and the scroll row fades in; setExpandRange
     * overrides it, and reset restores 160 and 400.
     */
    private int scrollStart = 160;
    private int scrollEnd = 400;
    /**
     * Added to the expanded tip's top margin in updateTipLayout, so the tip can be shifted
     * vertically without changing the scroll view's own margin.
     */
    int topOffset = 0;
    /**
     * Spacer height in pixels before collapsing starts; the constructor converts it from 15dp.
     */
    private int collapsedHeight;
    /**
     * Last value passed to updateScroll. Expanded-tip placement, the kangaroo pre-draw report and
     * both exposure reports act only while it is true.
     */
    private boolean expanded;
    /**
     * Turned off when the tip was already shown today, when a kangaroo coupon is bound as
     * received, when the auto-scroll fires or when the kangaroo coupon is clicked while logged in.
     * Once false, hasKangarooCoupon returns false, so both tips stay hidden.
     */
    boolean kangarooEnabled = true;
    /**
     * Folded tip position relative to the tip's parent. It is computed only when scrollY is
     * exactly 0 and reused for the hide check at negative scrollY.
     */
    private int[] tipPosition = new int[2];
    /**
     * Reused buffer for getLocationOnScreen, so each scroll callback avoids allocating an array.
     */
    int[] screenLocation = new int[2];
    /**
     * Index of the kangaroo item in the expanded and folded item lists respectively; -1 means that
     * list has no kangaroo coupon. addCouponView sets them and nothing here resets them.
     */
    int expandKangarooIndex = -1;
    int foldKangarooIndex = -1;

    /**
     * Largest on-screen x at which the expanded tip stays left-aligned. It is computed in
     * updateTipLayout's expanded branch, and the horizontal scroll listener reuses the last value,
     * which is 0 until that branch has run.
     */
    int maxRightX = 0;

    /**
     * Ensures reportTipShown logs and stores dayKey at most once per instance.
     */
    private boolean tipNotReported = true;
    /**
     * Cleared after the folded row auto-scrolls toward the kangaroo coupon, so that happens at
     * most once per instance.
     */
    boolean autoScrollPending = true;
    /**
     * Cleared after the expanded kangaroo coupon has been reported as on screen, so that exposure
     * is logged at most once per instance.
     */
    boolean tipPending = true;
    /**
     * Key for the current calendar day. It is built in initKangarooTipLayout and stored by
     * reportTipShown so the tip is not shown again that day.
     */
    private String dayKey = "";

    /**
     * Handles exchange-coupon clicks in the expanded row; register is called in the constructor
     * and unregister in releaseHelper.
     */
    CouponExchangeHelper couponHelper;

    /**
     * Item index to coupon id for expanded goods and poi coupons not yet reported as exposed.
     * Entries are removed once reported, so each id is logged at most once per showExpandBulletin.
     */
    private SparseArray<Long> goodsCouponIds = new SparseArray<>();
    private SparseArray<Long> poiCouponIds = new SparseArray<>();

    /**
     * Recomputed on each showBulletin. It selects the template-A layouts and backgrounds in all
     * holders and caps the folded row at 3 children.
     */
    boolean newStyleCoupon = false;
    /**
     * Constructor switch; new style is used only when both this flag and the poi's
     * showNewPoiCoupon are true.
     */
    private boolean newStyleEnabled = false;

    public CouponHeaderView(Context context, String poidId, OrderManager orderManager, View rootView, boolean newStyleEnabled) {
        // If a redirect is installed for the constructor, construction is dispatched to it and
        // none of the fields or views below are set up.
        if (PatchProxy.isSupport(new Object[]{context, poidId, orderManager, rootView, new Byte(newStyleEnabled ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, poidId, orderManager, rootView, new Byte(newStyleEnabled ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "");
            return;
        }
        this.context = context;
        this.orderInfo = orderManager;
        this.poiId = poidId;
        this.newStyleEnabled = newStyleEnabled;
        // Converts 15dp to pixels for the current density, e.g. 30px at density 2.
        collapsedHeight = DisplayUtils.dip2px(context, 15f);
        // The cast throws ClassCastException if the context is not an Activity.
        couponHelper = new CouponExchangeHelper((Activity) context, orderManager, poidId);
        couponHelper.register();
        // Views are looked up before initKangarooTipLayout, but the tip decision does not depend
        // on them; both must run before any showBulletin or updateScroll call, which read these
        // views and kangarooEnabled.
        initCouponView(rootView);
        initKangarooTipLayout();
    }

    /**
     * 根据当天是否已展示过 tip 决定是否展示
     */
    private void initKangarooTipLayout() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }

        // Built from year, one-based month (Calendar.MONTH counts from zero, hence the +1) and day
        // of month, so the key changes when the calendar day changes.
        dayKey = "" + Calendar.getInstance().get(Calendar.YEAR)
                + (Calendar.getInstance().get(Calendar.MONTH) + 1)
                + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        // Reads the day last stored by reportTipShown. The tip is allowed when nothing is stored
        // or the stored day differs from today, which limits it to one showing per day across page
        // instances.
        String day = SpUtils.getString(context, "", "");
        kangarooEnabled = TextUtils.isEmpty(day) || !day.equals(dayKey);
    }


    /**
     * 初始化优惠券容器 view
     */
    private void initCouponView(View rootView) {
        if (PatchProxy.isSupport(new Object[]{rootView}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{rootView}, this, quickRedirect, false, "");
            return;
        }
        // All of these views are used later without null checks, so the root view's layout must
        // contain each id.
        couponFlowLayout = (HorizontalFlowLayout) rootView.findViewById(R.id.shop_coupon_layout);
        foldTipView = (TextView) rootView.findViewById(R.id.txt_kangaroo_tips_fold);
        couponHolderView = rootView.findViewById(R.id.shop_coupon_holder);
        couponScrollView = (ObservableHorizontalScrollView) rootView.findViewById(R.id.layout_poi_coupon_parent_container);
        couponContainer = (LinearLayout) rootView.findViewById(R.id.layout_poi_coupon_container);
        expandTipView = (TextView) rootView.findViewById(R.id.txt_kangaroo_tips_expand);
        // On every horizontal scroll of the expanded row, the tip is re-anchored to the kangaroo
        // coupon, and the tip, kangaroo and coupon exposure reports are retried, because scrolling
        // may bring new items into view.
        couponScrollView.setOnScrollListener(new ObservableHorizontalScrollView.OnScrollListener() {

            @Override
            public void onScrollChanged(ObservableHorizontalScrollView scrollView, boolean dragging, int newX, int newY, int oldX, int oldY) {
                if (PatchProxy.isSupport(new Object[]{scrollView, new Byte(dragging ? (byte) 1 : (byte) 0), new Integer(newX), new Integer(newY), new Integer(oldX), new Integer(oldY)}, this, quickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{scrollView, new Byte(dragging ? (byte) 1 : (byte) 0), new Integer(newX), new Integer(newY), new Integer(oldX), new Integer(oldY)}, this, quickRedirect, false, "");
                    return;
                }

                if (hasKangarooCoupon() && expandKangarooIndex >= 0) {
                    expandTipView.setVisibility(View.VISIBLE);
                    // Reads the kangaroo child's current screen x. Because scrolling moves the
                    // child, the tip's margin has to be recomputed on each callback.
                    couponContainer.getChildAt(expandKangarooIndex).getLocationOnScreen(screenLocation);
                    FrameLayout.LayoutParams tipLp = (FrameLayout.LayoutParams) expandTipView.getLayoutParams();
                    // Past maxRightX, the tip is pinned to the right edge using the value last
                    // computed in updateTipLayout. Otherwise it sits 30px left of the coupon, e.g.
                    // a coupon at x 200 gives leftMargin 170.
                    if (screenLocation[0] > maxRightX) {
                        tipLp.gravity = Gravity.RIGHT;
                        tipLp.rightMargin = maxRightX - screenLocation[0];
                    } else {
                        tipLp.gravity = Gravity.LEFT;
                        tipLp.leftMargin = screenLocation[0] - 30;
                    }
                    expandTipView.setLayoutParams(tipLp);
                } else {
                    // Without a visible kangaroo coupon, or with kangarooEnabled off, neither tip
                    // is shown.
                    hideTips();
                }

                reportTipShown();

                listenKangarooPreDraw();

                reportGoodsExposure();
                reportPoiExposure();
            }

            @Override
            public void onScrollStateChanged(ObservableHorizontalScrollView scrollView, int newState) {
                if (PatchProxy.isSupport(new Object[]{scrollView, new Integer(newState)}, this, quickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{scrollView, new Integer(newState)}, this, quickRedirect, false, "");
                    return;
                }
                if (newState == 1) {
                    JudasLogger.slide("").param("",
                            orderInfo.getPoiId()).param("", orderInfo.getReportParam()).send();
                }
            }
        });
    }

    /**
     * Checks only the visibility flags, not whether the tips are actually on screen;
     * reportTipShown uses TextViewUtils.isShownOnScreen for that.
     */
    public final boolean isTipVisible() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }
        return foldTipView.getVisibility() == View.VISIBLE || expandTipView.getVisibility() == View.VISIBLE;
    }

    @Override
    public final void updateScroll(int scrollY, boolean expanded) {
        if (PatchProxy.isSupport(new Object[]{new Integer(scrollY), new Byte(expanded ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(scrollY), new Byte(expanded ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "");
            return;
        }
        this.expanded = expanded;
        updateTipLayout(scrollY);
        fadeFoldCoupons(scrollY);
        changeCouponHolderHeight(scrollY);
    }

    /**
     * 布局 tip 是出现在折叠态下还是展开态下
     */
    private void updateTipLayout(int scrollY) {
        if (PatchProxy.isSupport(new Object[]{new Integer(scrollY)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(scrollY)}, this, quickRedirect, false, "");
            return;
        }

        if (!hasKangarooCoupon()) {
            hideTips();
        } else if (scrollY <= 0 && foldKangarooIndex >= 0) {
            // Positions are measured only at scrollY 0. For negative scrollY, such as overscroll,
            // the previous tipPosition is kept.
            if (scrollY == 0) {
                View couponItem = couponFlowLayout.getChildAt(foldKangarooIndex);
                tipPosition[0] = couponItem.getLeft() + couponFlowLayout.getLeft();
                // Places the tip above the coupon item: the item's top within the flow layout plus
                // the layout's top, minus the tip's height and a 4px gap.
                tipPosition[1] = couponItem.getTop() + couponFlowLayout.getTop() - foldTipView.getHeight() - 4;
                FrameLayout.LayoutParams tipLp = (FrameLayout.LayoutParams) foldTipView.getLayoutParams();
                tipLp.leftMargin = tipPosition[0];
                tipLp.topMargin = tipPosition[1];
                foldTipView.setLayoutParams(tipLp);
            }
            // Hides the tip when the kangaroo coupon is past the second slot but its left edge is
            // under 100px, e.g. index 3 at left 20 hides it, while index 1 at left 20 shows it.
            if (foldKangarooIndex > 1 && tipPosition[0] < 100) {
                hideTips();
            } else {
                expandTipView.setVisibility(View.GONE);
                foldTipView.setVisibility(View.VISIBLE);
                reportTipShown();
            }
        } else {
            if(expanded&&expandKangarooIndex>=0){
                foldTipView.setVisibility(View.GONE);
                expandTipView.setVisibility(View.VISIBLE);
                View couponItem = couponContainer.getChildAt(expandKangarooIndex);
                // The tip's left edge may go no further right than screen width minus 30px minus
                // the tip's width, e.g. 1080 - 30 - 200 = 850.
                maxRightX = PlatformInfo.getInstance().getScreenWidth() - 30 - expandTipView.getWidth();
                couponItem.getLocationOnScreen(screenLocation);
                FrameLayout.LayoutParams tipLp = (FrameLayout.LayoutParams) expandTipView.getLayoutParams();
                if (screenLocation[0] > maxRightX) {
                    tipLp.gravity = Gravity.RIGHT;
                    tipLp.rightMargin = maxRightX - screenLocation[0];
                } else {
                    tipLp.gravity = Gravity.LEFT;
                    tipLp.leftMargin = screenLocation[0] - 30;
                }
                LinearLayout.LayoutParams tvTipParams = (LinearLayout.LayoutParams) couponScrollView.getLayoutParams();
                // Puts the tip above the scroll row: topOffset plus the scroll view's top margin,
                // minus the tip's height and a 4px gap.
                tipLp.topMargin = topOffset + tvTipParams.topMargin - expandTipView.getHeight() - 4;
                expandTipView.setLayoutParams(tipLp);
            }else{
                hideTips();
            }

            reportTipShown();
        }
    }

    /**
     * 上报小袋鼠优惠券在 view 展示
     */
    void reportTipShown() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }

        if (tipNotReported && (TextViewUtils.isShownOnScreen(foldTipView) || TextViewUtils.isShownOnScreen(expandTipView))) {
            tipNotReported = false;
            SpUtils.putString(context, "", dayKey);

            JudasLogger.expose("").tag("").send();
        }
    }

    @Override
    public final boolean showBulletin(Poi poi, boolean isFinish, boolean newStyleCoupon) {
        if (PatchProxy.isSupport(new Object[]{poi, new Byte(isFinish ? (byte) 1 : (byte) 0), new Byte(newStyleCoupon ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{poi, new Byte(isFinish ? (byte) 1 : (byte) 0), new Byte(newStyleCoupon ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "");
        }
        this.newStyleCoupon = poi.showNewPoiCoupon && this.newStyleEnabled;
        if (this.newStyleCoupon) {
            // New style caps the folded row at 3 children; otherwise the row's existing limit is
            // left unchanged.
            couponFlowLayout.setMaxChildrenNum(3);
        }
        Poi.PoiCouponEntity entity = poi.getPoiCoupon();
        ArrayList<Poi.PoiCouponItem> items = entity == null ? null :
                entity.getFoldPoiCouponItems();
        if (CollectionUtils2.isNotEmpty(items)) {
            // Clearing first prevents duplicate views when showBulletin is called again for the
            // same header.
            couponFlowLayout.removeAllViews();
            couponFlowLayout.setVisibility(View.VISIBLE);

            boolean exchangeCoupon = false;
            List<Poi.PoiCouponItem> itemIds = new ArrayList<>();
            // The list index i, not the count of views added, is what addCouponView stores as a
            // kangaroo index, so null entries still take up an index.
            for (int i = 0; i < items.size(); ++i) {

                Poi.PoiCouponItem item = items.get(i);
                if (item != null) {
                    if (item.isExchangeCoupon()) {
                        exchangeCoupon = true;
                    }
                    addCouponView(item, couponFlowLayout, i, true);
                    itemIds.add(item);
                }
            }
            // Exposure is reported from a pre-draw listener, so item positions are known by the
            // time it runs.
            reportCouponExposure(couponFlowLayout, itemIds);
            if (exchangeCoupon) {
                CouponExchangeHelper.trackCouponView();
            }

            // Guard around the auto-scroll block: when a redirect applies, registering the
            // pre-draw listener is skipped and the dispatch runs instead.
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            } else if (autoScrollPending && foldKangarooIndex >= 0) {
                couponFlowLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // While the activity is finishing, nothing is done and drawing proceeds.
                        if (ActivityUtils2.isFinishing(context)) {
                            return true;
                        }

                        // 展示不下定时滚动
                        if (TextViewUtils.isShownOnScreen(couponFlowLayout.getChildAt(foldKangarooIndex)) && TextViewUtils.isShownOnScreen(foldTipView)) {
                            kangarooEnabled = false;

                            View couponView = couponFlowLayout.getChildAt(0);
                            // Uses integer division to work out which page of the row the kangaroo
                            // item falls on, then scrolls one row width per page, less half the
                            // first child's width. For example, width 900, index 4, max 3 children
                            // and child width 120 give 900 * (4 / 2) - 60 = 1740.
                            final int maxScrollX = couponFlowLayout.getWidth() * (foldKangarooIndex / (couponFlowLayout.getMaxChildrenNum() - 1)) - couponView.getWidth() / 2;
                            // Handler() binds to the current thread's looper; pre-draw runs on the
                            // UI thread, so the scroll after 1000ms also runs there.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    couponFlowLayout.scrollTo((int) (maxScrollX + 0.5f), 0);
                                    JudasLogger.expose("").tag("").send();
                                }
                            }, 1000);
                            autoScrollPending = false;
                        }

                        // The listener removes itself after the first pre-draw whether or not it
                        // scrolled. If the conditions were not met, autoScrollPending stays true
                        // and the next showBulletin tries again.
                        couponFlowLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
            }
            return true;
        } else {
            couponFlowLayout.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * 绑定展开态优惠券，并记录待上报曝光的券 id
     */
    @Override
    public final boolean showExpandBulletin(Poi poi) {
        if (PatchProxy.isSupport(new Object[]{poi}, this, quickRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{poi}, this, quickRedirect, false, "");
        }

        Poi.PoiCouponEntity entity = poi.getPoiCoupon();
        goodsCouponIds.clear();
        poiCouponIds.clear();

        if (entity != null && CollectionUtils2.isNotEmpty(entity.getPoiCouponItems())) {
            couponContainer.removeAllViews();
            couponHolderView.setVisibility(View.VISIBLE);
            couponScrollView.setVisibility(View.VISIBLE);

            ArrayList<Poi.PoiCouponItem> items =
                    entity.getPoiCouponItems();

            // Each goods or poi coupon's id is stored under its list index i; the exposure reports
            // later look it up by child position in couponContainer.
            for (int i = 0; i < items.size(); ++i) {
                Poi.PoiCouponItem item = items.get(i);
                if (item != null) {
                    addCouponView(item, couponContainer, i, false);

                    if (item.isPoiCoupon()) {
                        poiCouponIds.put(i, item.mCouponId);
                    } else if (item.isGoodsCoupon()) {
                        goodsCouponIds.put(i, item.mCouponId);
                    }
                }
            }

            return true;
        } else {
            // Without expanded coupons, the spacer and the scroll row are both hidden.
            couponHolderView.setVisibility(View.GONE);
            couponScrollView.setVisibility(View.GONE);

            return false;
        }
    }

    /**
     * Registers a CouponExposurePreDrawListener with the layout and the bound items, so reporting
     * happens at the next pre-draw once the views have been laid out.
     */
    private void reportCouponExposure(HorizontalFlowLayout layout, final List<Poi.PoiCouponItem> exposureItems) {
        if (PatchProxy.isSupport(new Object[]{layout, exposureItems}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{layout, exposureItems}, this, quickRedirect, false, "");
            return;
        }
        layout.getViewTreeObserver().addOnPreDrawListener(
                new CouponExposurePreDrawListener(this, layout, exposureItems));
    }

    /**
     * Reports goods coupons in the expanded row that overlap the scroll view's visible area. It
     * does nothing while collapsed or when nothing is pending, and it runs again on each scroll
     * and expand pass, so items scrolled into view later are also reported.
     */
    private void reportGoodsExposure() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        if(!expanded){
            return;
        }
        if (goodsCouponIds.size() == 0) {
            return;
        }
        View child;
        for (int i = 0; i < couponContainer.getChildCount(); ++i) {
            Long itemId = goodsCouponIds.get(i);
            if (itemId != null) {
                child = couponContainer.getChildAt(i);
                if (child != null && isViewVisible(child)) {
                    JudasLogger.expose("").tag(
                            "").param("",
                            itemId.longValue()).send();
                    // Removing the id means this coupon is not logged again until
                    // showExpandBulletin rebinds.
                    goodsCouponIds.remove(i);
                }
            }
        }
    }

    /**
     * Same pass as reportGoodsExposure but for poi coupons, using the separate poiCouponIds map.
     */
    private void reportPoiExposure() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        if(!expanded){
            return;
        }
        if (poiCouponIds.size() == 0) {
            return;
        }

        View child;
        for (int i = 0; i < couponContainer.getChildCount(); ++i) {
            Long itemId = poiCouponIds.get(i);
            if (itemId != null) {
                child = couponContainer.getChildAt(i);
                if (child != null && isViewVisible(child)) {
                    JudasLogger.expose("").tag(
                            "").param("",
                            itemId.longValue()).send();
                    poiCouponIds.remove(i);
                }
            }
        }
    }

    /**
     * Rect.intersect returns true when the two rectangles overlap (and shrinks visibleRect to the
     * overlap), so even a partly visible child counts as visible.
     */
    private boolean isViewVisible(@NonNull View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "");
        }

        final Rect visibleRect = TextViewUtils.getVisibleRect(view);
        final Rect visibleParent = TextViewUtils.getVisibleRect(couponScrollView);
        return visibleRect.intersect(visibleParent);
    }

    /**
     * 展开态下小袋鼠优惠券可见时上报曝光
     */
    void listenKangarooPreDraw() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        // 上报展开态优惠券在 view 展示完全之后展示状态
        if (tipPending && expandKangarooIndex >= 0&&expanded) {
            couponContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                        return (Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
                    }
                    if (ActivityUtils2.isFinishing(context)) {
                        return true;
                    }

                    int[] location = new int[2];
                    couponContainer.getChildAt(expandKangarooIndex).getLocationOnScreen(location);

                    // Only a successful on-screen check clears tipPending; a failed check simply
                    // waits for the next call to register another listener.
                    if (TextViewUtils.isShownOnScreen(couponContainer.getChildAt(expandKangarooIndex))) {
                        tipPending = false;

                        JudasLogger.expose("").tag("").send();
                    }
                    couponContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
        }
    }

    /**
     * 跟随滚动折叠优惠券 view
     */
    private void fadeFoldCoupons(int scrollY) {
        if (PatchProxy.isSupport(new Object[]{new Integer(scrollY)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(scrollY)}, this, quickRedirect, false, "");
            return;
        }
        if (scrollY <= fadeStart) {
            couponFlowLayout.setAlpha(1);
        } else if (scrollY >= fadeEnd) {
            couponFlowLayout.setAlpha(0);
        } else {
            float fade = (float) (scrollY - fadeStart) / (float) (fadeEnd - fadeStart);
            couponFlowLayout.setAlpha(1 - fade);
        }
    }

    /**
     * 限制优惠券高度指定高度的变化区域
     */
    private void changeCouponHolderHeight(int scrollY) {
        if (PatchProxy.isSupport(new Object[]{new Integer(scrollY)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(scrollY)}, this, quickRedirect, false, "");
            return;
        }
        LinearLayout.LayoutParams coponHolderLayoutParams = (LinearLayout.LayoutParams) couponHolderView.getLayoutParams();
        float height;

        if (scrollY <= scrollStart && !this.expanded) {
            height = collapsedHeight;
            couponScrollView.setAlpha(0);
        } else if (scrollY < scrollEnd && !this.expanded) {
            float progress = (float) (scrollY - scrollStart) / (float) (scrollEnd - scrollStart);
            height = (1 - progress) * collapsedHeight;
            couponScrollView.setAlpha(progress);
        } else {
            height = 0;
            couponScrollView.setAlpha(1);

            listenKangarooPreDraw();

            reportGoodsExposure();
            reportPoiExposure();
        }

        // The float height is truncated toward zero when cast to the integer layout height.
        coponHolderLayoutParams.height = (int) height;
        couponHolderView.setLayoutParams(coponHolderLayoutParams);
    }

    @Override
    public final void setExpandRange(int scrollStart, int scrollEnd) {
        this.scrollStart = scrollStart;
        this.scrollEnd = scrollEnd;
    }

    @Override
    public final void setClickListener(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, quickRedirect, false, "");
            return;
        }
        couponFlowLayout.setOnClickListener(listener);
    }

    @Override
    public final void reset() {
        this.scrollStart = 160;
        this.scrollEnd = 400;
    }

    /**
     * 添加 view
     *
     * @param fold      是否为折叠态
     */
    private void addCouponView(Poi.PoiCouponItem coupon, ViewGroup container, int index, boolean fold) {
        if (PatchProxy.isSupport(new Object[]{coupon, container, new Integer(index), new Byte(fold ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{coupon, container, new Integer(index), new Byte(fold ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "");
            return;
        }
        if (coupon.isExchangeCoupon()) {
            addExchangeCoupon(coupon, container, index, fold);
        } else if (coupon.isKangarooCoupon()) {
            // Only the index for the state being built changes; the other state's recorded index
            // is kept.
            expandKangarooIndex = fold ? expandKangarooIndex : index;
            foldKangarooIndex = fold ? index : foldKangarooIndex;
            addKangarooCoupon(coupon, container, index, fold);
        } else if (coupon.isGoodsCoupon() || coupon.isPoiCoupon()) {
            addPoiCoupon(coupon, container, index, fold, newStyleCoupon);
        } else {
            addNewCoupon(coupon, container, index, fold);
        }
    }

    /**
     * 添加代金券兑换券
     */
    private void addExchangeCoupon(Poi.PoiCouponItem coupon, ViewGroup container, int index, boolean fold) {
        if (PatchProxy.isSupport(new Object[]{coupon, container, new Integer(index), new Byte(fold ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{coupon, container, new Integer(index), new Byte(fold ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "");
            return;
        }

        if (fold) {
            CouponExchangeFoldView foldView = new CouponExchangeFoldView(context, newStyleCoupon);
            final View exchangeCoupon = foldView.createView(LayoutInflater.from(context), container);
            foldView.bindCoupon(coupon);
            exchangeCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "");
                        return;
                    }

                    CouponExchangeHelper.trackCouponClick();

                    onCouponClick(exchangeCoupon, coupon, index);
                }
            });

            container.addView(exchangeCoupon);
        } else {
            CouponExchangeExpandView expandView = new CouponExchangeExpandView(context);
            final View exchangeCoupon = expandView.createView(LayoutInflater.from(context), container);
            expandView.bindCoupon(coupon);
            exchangeCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "");
                        return;
                    }

                    couponHelper.exchangeCoupon(view, coupon, index);
                }
            });
            container.addView(exchangeCoupon);
        }
    }

    private void addNewCoupon(Poi.PoiCouponItem coupon, ViewGroup container, int index, boolean fold) {
        if (PatchProxy.isSupport(new Object[]{coupon, container, new Integer(index), new Byte(fold ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{coupon, container, new Integer(index), new Byte(fold ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "");
            return;
        }
        // A new holder is created per item; it inflates both the folded and expanded layouts, and
        // bindItem returns the one that matches fold.
        NewCouponHolder couponHolder = new NewCouponHolder(container, index);
        container.addView(couponHolder.bindItem(coupon, fold));
    }

    private void addKangarooCoupon(Poi.PoiCouponItem coupon, ViewGroup container, int index, boolean fold) {
        if (PatchProxy.isSupport(new Object[]{coupon, container, new Integer(index), new Byte(fold ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{coupon, container, new Integer(index), new Byte(fold ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "");
            return;
        }
        KangarooCouponHolder couponHolder = new KangarooCouponHolder(container, index);
        container.addView(couponHolder.bindItem(coupon, fold));
    }

    /**
     * useTemplateA carries newStyleCoupon, so goods and poi coupons use the template-A folded
     * layout in new style.
     */
    private void addPoiCoupon(@NonNull Poi.PoiCouponItem coupon, @NonNull ViewGroup container, int index,
                              boolean fold, boolean useTemplateA) {
        if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "");
            return;
        }

        PoiCouponHolder.CouponClickListener listener = new PoiCouponHolder.CouponClickListener() {
            @Override
            public void onItemClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "");
                    return;
                }

                // Tapping the coupon body forwards to the subclass's onCouponClick, then logs a
                // click with the poi id.
                onCouponClick(view, coupon, index);

                JudasLogger.click("").tag(
                        "").param("",
                        orderInfo.getPoiId()).send();
            }

            @Override
            public void onButtonClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "");
                    return;
                }

                // A coupon without a button scheme ignores button clicks, and no click is logged.
                if (TextUtils.isEmpty(coupon.mCouponButtonScheme)) {
                    return;
                }

                JudasLogger.click("").tag(
                        "").param("",
                        coupon.mCouponId).send();
                Map<String, String> paramMap = new HashMap<String, String>();
                paramMap.put("",
                        Long.toString(orderInfo.getPoiId()));
                paramMap.put("",
                        Long.toString(coupon.mCouponId));
                // Opens the coupon's scheme through the router, passing the poi id and coupon id
                // as string parameters.
                Router.getInstance().withParams(paramMap).open(context, coupon.mCouponButtonScheme);
            }
        };

        PoiCouponHolder couponHolder = new PoiCouponHolder(container, listener, useTemplateA);
        container.addView(couponHolder.bindItem(coupon, fold));
    }

    public final void hideTips() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        foldTipView.setVisibility(View.GONE);
        expandTipView.setVisibility(View.GONE);
    }

    /**
     * True only while some kangaroo index is recorded and kangarooEnabled is still on.
     */
    boolean hasKangarooCoupon() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }
        return (foldKangarooIndex >= 0 || expandKangarooIndex >= 0) && kangarooEnabled;
    }

    public final void releaseHelper() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        // Undoes the register call made in the constructor.
        couponHelper.unregister();
    }

    /**
     * Called for folded clicks on exchange, kangaroo and new coupons and for item clicks on goods
     * and poi coupons, with the clicked view and the item's list index.
     */
    public abstract void onCouponClick(View couponView, Poi.PoiCouponItem coupon, int index);

    /**
     * Builds a kangaroo coupon view for one item. It inflates both a folded and an expanded layout
     * and returns whichever bindItem asks for; the expanded view starts the exchange flow when
     * clicked.
     */
    public final class KangarooCouponHolder {
        /** The header view the holder belongs to (its coupon requests use its page and shop). */
        public final CouponHeaderView header = CouponHeaderView.this;
        public static ChangeQuickRedirect patchRedirect;
        public ChangeQuickRedirect quickRedirect;
        public View rootView;
        public TextView valueView;
        public TextView symbolView;
        public TextView conditionView;
        public TextView statusView;
        public int index;

        public LinearLayout expandView;
        public TextView expandValueView;
        public TextView expandStatusDescView;
        public TextView expandStatusView;
        public TextView expandLimitView;
        public TextView expandDateView;
        public TextView rmbSymbolView;

        public KangarooCouponHolder(ViewGroup parent, int index) {
            if (PatchProxy.isSupport(new Object[]{CouponHeaderView.this, parent, new Integer(index)}, this, quickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{CouponHeaderView.this, parent, new Integer(index)}, this, quickRedirect, false, "");
                return;
            }
            this.index = index;
            initView(parent);
        }

        private void initView(ViewGroup parent) {
            if (PatchProxy.isSupport(new Object[]{parent}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{parent}, this, quickRedirect, false, "");
                return;
            }
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with no parent, so the container supplies layout params when it adds the
            // view. The expanded layout below is inflated against the parent without attaching, so
            // it keeps that parent's layout params.
            rootView = inflater.inflate(newStyleCoupon ? R.layout.wm_restaurant_shop_header_kangaroo_bean_template_a : R.layout.wm_restaurant_shop_header_kangaroo_bean, null, false);
            valueView = (TextView) rootView.findViewById(R.id.shop_coupon_value);
            symbolView = (TextView) rootView.findViewById(R.id.shop_coupon_symbal);
            conditionView = (TextView) rootView.findViewById(R.id.shop_coupon_condition);

            statusView = (TextView) rootView.findViewById(R.id.shop_coupon_status);

            expandView = (LinearLayout) inflater.inflate(R.layout.wm_restaurant_shop_header_expand_kangaroo_bean_layout, parent, false);
            expandValueView = (TextView) expandView.findViewById(R.id.txt_coupon_value);
            expandStatusDescView = (TextView) expandView.findViewById(R.id.txt_coupon_status_desc);
            expandStatusView = (TextView) expandView.findViewById(R.id.txt_coupon_status);
            expandLimitView = (TextView) expandView.findViewById(R.id.txt_coupon_limit);
            expandDateView = (TextView) expandView.findViewById(R.id.txt_coupon_date);
            rmbSymbolView = (TextView) expandView.findViewById(R.id.tv_rmb_symbol);
        }

        /**
         * Colours, background and status text depend on whether the bean was received. A folded
         * view forwards clicks to onCouponClick; an expanded view gets its text filled and the
         * exchange click bound.
         */
        public final View bindItem(final Poi.PoiCouponItem item, boolean fold) {
            if (PatchProxy.isSupport(new Object[]{item, new Byte(fold ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{item, new Byte(fold ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "");
            }
            valueView.setText(NumberUtils.format(item.mCouponValue));
            TextViewUtils.setText(conditionView, item.mCouponConditionShortText);

            if (item.isKangarooBeanReceived()) {
                // A received kangaroo coupon turns the tip off for this header.
                kangarooEnabled = false;
                valueView.setTextColor(context.getResources().getColor(R.color.wm_common_text_money));
                symbolView.setTextColor(context.getResources().getColor(R.color.wm_common_text_money));
                conditionView.setTextColor(context.getResources().getColor(R.color.wm_common_text_money));
                rootView.setBackgroundResource(newStyleCoupon ? R.drawable.wm_restaurant_common_coupon_getted : R.drawable.wm_restaurant_kangaroo_bean_getted);
                // statusView comes from a findViewById lookup and is null-checked before use.
                if (statusView != null) {
                    statusView.setTextColor(context.getResources().getColor(R.color.wm_common_text_money));
                    statusView.setText(R.string.wm_restaurant_header_coupon_exchanged);
                }
            } else {
                valueView.setTextColor(context.getResources().getColor(R.color.ceres_all_f));
                symbolView.setTextColor(context.getResources().getColor(R.color.ceres_all_f));
                conditionView.setTextColor(context.getResources().getColor(R.color.ceres_all_f));
                rootView.setBackgroundResource(newStyleCoupon ? R.drawable.wm_restaurant_common_coupon_unget : R.drawable.wm_restaurant_kangaroo_bean_unget);
                if (statusView != null) {
                    statusView.setTextColor(context.getResources().getColor(R.color.ceres_all_f));
                    statusView.setText(R.string.wm_restaurant_header_coupon_exchange);
                }
            }

            if (fold) {
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "");
                            return;
                        }

                        JudasLogger.click("").tag(
                                "").send();

                        onCouponClick(view, item, index);
                    }
                });
                return rootView;
            } else {
                if (item.isKangarooBeanReceived()) {
                    expandView.setBackgroundResource(R.drawable.wm_restaurant_shop_header_expand_kangaroo_bean_getted);
                } else {
                    expandView.setBackgroundResource(R.drawable.wm_restaurant_shop_header_expand_kangaroo_bean_unget);
                }

                String value = NumberUtils.format(item.mCouponValue);
                expandValueView.setText(value);
                TextViewUtils.setText(expandStatusView, item.mCouponButtonText);

                TextViewUtils.setText(expandStatusDescView, item.mCouponButtonDesc);

                expandLimitView.setText(item.mCouponConditionText);
                expandDateView.setText(item.mCouponValidTimeText);

                bindClick(expandView, item);
                return expandView;
            }
        }

        /**
         * Only unreceived coupons respond. When logged in, the tip is turned off, a loading dialog
         * opens and the pre-exchange request starts with a subscriber given this holder and the
         * dialog. Otherwise the order source is marked as coupon and the login flow runs with a
         * refresh runnable.
         */
        private void bindClick(View view, @NonNull final Poi.PoiCouponItem coupon) {
            if (PatchProxy.isSupport(new Object[]{view, coupon}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view, coupon}, this, quickRedirect, false, "");
                return;
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "");
                        return;
                    }

                    if (!coupon.isKangarooBeanReceived()) {
                        // Guard inside the click: when a redirect applies, the logging and
                        // exchange steps below are skipped.
                        if (PatchProxy.isSupport(new Object[0], KangarooCouponHolder.this, quickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], KangarooCouponHolder.this, quickRedirect, false, "");
                            return;
                        }
                        JudasLogger.click("").tag("").send();

                        // 优惠券点击
                        if (UserManager.getInstance().isLogin()) {
                            kangarooEnabled = false;
                            hideTips();

                            if (PatchProxy.isSupport(new Object[0], KangarooCouponHolder.this, quickRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[0], KangarooCouponHolder.this, quickRedirect, false, "");
                                return;
                            }
                            final Dialog loadingDialog = DialogUtils2.showLoading(context);
                            RetrofitHelper.subscribe(RetrofitHelper.getService(ShopApiService.class).doPreExchangePoiCoupon(orderInfo.getPoiId()),
                                    new KangarooPreExchangeSubscriber(KangarooCouponHolder.this, loadingDialog), poiId);
                        } else {
                            // Set before login so the login flow records that it came from a
                            // coupon.
                            OrderSourceHolder.sourceType = OrderSourceHolder.OrderSourceType.FROM_COUPON;
                            UserManager.login(context, new KangarooPoiRefreshRunnable(KangarooCouponHolder.this));
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds a view for a coupon that is not an exchange, kangaroo, goods or poi coupon; folded
     * views forward clicks, and expanded views start a receive request when tapped.
     */
    public final class NewCouponHolder {
        /** The header view the holder belongs to (its coupon requests use its page and shop). */
        public final CouponHeaderView header = CouponHeaderView.this;
        public ChangeQuickRedirect quickRedirect;
        public View rootView;
        public TextView valueView;
        public TextView symbolView;
        public TextView conditionView;
        public TextView buttonView;
        public int index;

        public FrameLayout expandView;
        public TextView expandValueView;
        public TextView expandStatusView;
        public TextView expandLimitView;
        public TextView expandDateView;
        public ImageView newUserIcon;
        public TextView rmbSymbolView;

        public NewCouponHolder(ViewGroup parent, int index) {
            if (PatchProxy.isSupport(new Object[]{CouponHeaderView.this, parent, new Integer(index)}, this, quickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{CouponHeaderView.this, parent, new Integer(index)}, this, quickRedirect, false, "");
                return;
            }
            this.index = index;
            initView(parent);
        }

        private void initView(ViewGroup parent) {
            if (PatchProxy.isSupport(new Object[]{parent}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{parent}, this, quickRedirect, false, "");
                return;
            }
            LayoutInflater inflater = LayoutInflater.from(context);
            rootView = inflater.inflate(newStyleCoupon ? R.layout.wm_restaurant_shop_header_coupon_new_template_a : R.layout.wm_restaurant_shop_header_coupon_new, null, false);
            valueView = (TextView) rootView.findViewById(R.id.shop_coupon_value);
            symbolView = (TextView) rootView.findViewById(R.id.shop_coupon_symbal);
            conditionView = (TextView) rootView.findViewById(R.id.shop_coupon_condition);
            buttonView = (TextView) rootView.findViewById(R.id.coupon_button_text);

            expandView = (FrameLayout) inflater.inflate(R.layout.wm_restaurant_shop_header_expand_coupon_layout, parent, false);
            expandValueView = (TextView) expandView.findViewById(R.id.txt_coupon_value);
            expandStatusView = (TextView) expandView.findViewById(R.id.txt_coupon_status);
            expandLimitView = (TextView) expandView.findViewById(R.id.txt_coupon_limit);
            expandDateView = (TextView) expandView.findViewById(R.id.txt_coupon_date);
            newUserIcon = (ImageView) expandView.findViewById(R.id.icon_coupon_new_user);
            rmbSymbolView = (TextView) expandView.findViewById(R.id.tv_rmb_symbol);
        }

        public final View bindItem(final Poi.PoiCouponItem item, boolean fold) {
            if (PatchProxy.isSupport(new Object[]{item, new Byte(fold ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{item, new Byte(fold ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "");
            }
            valueView.setText(NumberUtils.format(item.mCouponValue));
            // The received and unreceived branches set the same texts and differ only in text
            // colour and background drawable.
            if (item.isCouponReceived()) {
                valueView.setTextColor(context.getResources().getColor(R.color.wm_common_text_money));
                symbolView.setTextColor(context.getResources().getColor(R.color.wm_common_text_money));
                if (conditionView != null) {
                    TextViewUtils.setText(conditionView, item.mCouponConditionShortText);
                    conditionView.setTextColor(context.getResources().getColor(R.color.wm_common_text_money));
                }
                if (buttonView != null) {
                    TextViewUtils.setText(buttonView, item.mCouponButtonText);
                    buttonView.setTextColor(context.getResources().getColor(R.color.wm_common_text_money));
                }
                rootView.setBackgroundResource(newStyleCoupon ? R.drawable.wm_restaurant_common_coupon_getted : R.drawable.wm_restaurant_coupon_getted);
            } else {
                valueView.setTextColor(context.getResources().getColor(R.color.ceres_all_f));
                symbolView.setTextColor(context.getResources().getColor(R.color.ceres_all_f));
                if (conditionView != null) {
                    TextViewUtils.setText(conditionView, item.mCouponConditionShortText);
                    conditionView.setTextColor(context.getResources().getColor(R.color.ceres_all_f));
                }
                if (buttonView != null) {
                    TextViewUtils.setText(buttonView, item.mCouponButtonText);
                    buttonView.setTextColor(context.getResources().getColor(R.color.ceres_all_f));
                }
                rootView.setBackgroundResource(newStyleCoupon ? R.drawable.wm_restaurant_common_coupon_unget : R.drawable.wm_restaurant_coupon_unget);
            }
            if (fold) {
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "");
                            return;
                        }

                        onCouponClick(view, item, index);
                    }
                });
                return rootView;
            } else {
                if (item.isCouponReceived()) {
                    expandView.setBackgroundResource(R.drawable.wm_restaurant_shop_header_expand_coupon_getted);
                } else {
                    expandView.setBackgroundResource(R.drawable.wm_restaurant_shop_header_expand_coupon_unget);
                }
                String couponPrice = NumberUtils.format(item.mCouponValue);
                expandValueView.setText(couponPrice);
                expandStatusView.setText(item.mCouponButtonText);
                expandLimitView.setText(item.mCouponConditionText);
                expandDateView.setText(item.mCouponValidTimeText);
                // The new-user icon is shown only for coupons limited to new users.
                newUserIcon.setVisibility(item.mIsLimitNewUser ? View.VISIBLE : View.GONE);

                bindClick(this, expandView, item, index);
                return expandView;
            }
        }

        /**
         * Tapping does nothing once the coupon is received; otherwise getCoupon runs and a click
         * is logged with the index, poi id and report parameters.
         */
        private void bindClick(final NewCouponHolder holder, View view, @NonNull final Poi.PoiCouponItem coupon, final int index) {
            if (PatchProxy.isSupport(new Object[]{holder, view, coupon, new Integer(index)}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, view, coupon, new Integer(index)}, this, quickRedirect, false, "");
                return;
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "");
                        return;
                    }

                    if (!coupon.isCouponReceived()) {
                        getCoupon(holder, coupon, index);

                        JudasLogger.click("").param("", index).param(
                                "", orderInfo.getPoiId()).param("",
                                orderInfo.getReportParam()).send();
                    }
                }
            });
        }

        /**
         * When logged in, shows a loading dialog and sends a receive request with the poi id and
         * the item's pool, coupon and activity ids; the subscriber gets the dialog, item and
         * holder. Otherwise it marks the order source and starts login with a refresh runnable.
         */
        private void getCoupon(final NewCouponHolder holder, final Poi.PoiCouponItem item, final int index) {
            if (PatchProxy.isSupport(new Object[]{holder, item, new Integer(index)}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, item, new Integer(index)}, this, quickRedirect, false, "");
                return;
            }
            if (UserManager.getInstance().isLogin()) {

                if (PatchProxy.isSupport(new Object[]{holder, item}, this, quickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{holder, item}, this, quickRedirect, false, "");
                    return;
                }
                final Dialog loadingDialog = DialogUtils2.showLoading(context);
                RetrofitHelper.subscribe(RetrofitHelper.getService(ShopApiService.class)
                        .receiveCoupon(orderInfo.getPoiId(), item.mCouponPoolId,
                                item.mCouponId, item.mActivityId),
                        new CouponExchangeSubscriber(this, loadingDialog, item, holder), poiId);
                // The return keeps a logged-in user from also going through the login path below.
                return;
            }

            OrderSourceHolder.sourceType = OrderSourceHolder.OrderSourceType.FROM_COUPON;
            UserManager.login(context, new CouponPoiRefreshRunnable(this));
        }
    }

    /**
     * Static holder for goods and poi coupons. It reaches the header only through
     * CouponClickListener, and it takes pixel sizes from the application context rather than from
     * an activity.
     */
    public static final class PoiCouponHolder {
        public static ChangeQuickRedirect quickRedirect;
        private View rootView;
        private TextView discountView;
        private TextView descView;
        private TextView buttonTextView;
        private LinearLayout expandView;
        private TextView valueView;
        private TextView unitView;
        private TextView contentView;
        private TextView conditionView;
        private TextView buttonView;
        private TextView buttonDescView;

        private boolean useTemplateA = false;
        private int horizontalPadding;

        public interface CouponClickListener {
            void onItemClick(View view);

            void onButtonClick(View view);
        }

        CouponClickListener clickListener;

        public PoiCouponHolder(@NonNull ViewGroup parent, CouponClickListener listener, boolean useTemplateA) {
            if (PatchProxy.isSupport(new Object[]{parent, listener, new Byte(useTemplateA ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{parent, listener, new Byte(useTemplateA ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "");
                return;
            }
            this.useTemplateA = useTemplateA;
            // 16sp converted to pixels, passed to each DigitSpan in setStyledText.
            horizontalPadding = DisplayUtils.sp2px(AppContextHolder.appContext, 16);
            initFoldView(parent);
            initExpandView(parent);
            // The listener is read only when a view is clicked, so setting it after both layouts
            // are inflated still works; a null listener makes clicks do nothing.
            clickListener = listener;
        }

        private void initFoldView(@NonNull final ViewGroup parent) {
            if (PatchProxy.isSupport(new Object[]{parent}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{parent}, this, quickRedirect, false, "");
                return;
            }
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            rootView = inflater.inflate(useTemplateA ? R.layout.wm_restaurant_shop_header_fold_goods_coupon_poi_coupon_layout_template_a : R.layout.wm_restaurant_shop_header_fold_goods_coupon_poi_coupon_layout, null, false);
            discountView = (TextView) rootView.findViewById(R.id.coupon_discount);
            descView = (TextView) rootView.findViewById(R.id.coupon_desc);
            buttonTextView = (TextView) rootView.findViewById(R.id.coupon_button_text);
        }

        private void initExpandView(@NonNull final ViewGroup container) {
            if (PatchProxy.isSupport(new Object[]{container}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{container}, this, quickRedirect, false, "");
                return;
            }
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            expandView = (LinearLayout) inflater.inflate(R.layout.wm_restaurant_shop_header_expand_goods_coupon_poi_coupon_layout, container, false);
            valueView = (TextView) expandView.findViewById(R.id.coupon_value);
            unitView = (TextView) expandView.findViewById(R.id.unit);
            contentView = (TextView) expandView.findViewById(R.id.content);
            conditionView = (TextView) expandView.findViewById(R.id.coupon_condition_text);
            buttonView = (TextView) expandView.findViewById(R.id.coupon_button_text);
            buttonDescView = (TextView) expandView.findViewById(R.id.coupon_button_desc);
        }

        @NonNull
        public final View bindItem(@NonNull final Poi.PoiCouponItem item, boolean fold) {
            if (PatchProxy.isSupport(new Object[]{item, new Byte(fold ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{item, new Byte(fold ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "");
            }
            if (fold) {
                return bindFoldView(item);
            } else {
                return bindExpandView(item);
            }
        }

        private View bindFoldView(@NonNull final Poi.PoiCouponItem item) {
            if (PatchProxy.isSupport(new Object[]{item}, this, quickRedirect, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{item}, this, quickRedirect, false, "");
            }
            // Template A with a discount description or coupon name shows the styled discount
            // pair; otherwise the discount view is hidden and the plain coupon description is
            // shown.
            if (useTemplateA && (!TextUtils.isEmpty(item.mDiscountDesc) || !TextUtils.isEmpty(item.mCouponName))) {
                bindDiscount(item);
            } else {
                if (discountView != null) {
                    discountView.setVisibility(View.GONE);
                }
                TextViewUtils.setText(descView, item.mCouponDesc);
            }
            TextViewUtils.setText(buttonTextView, item.mCouponButtonText);

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "");
                        return;
                    }
                    if (clickListener != null) {
                        clickListener.onItemClick(view);
                    }
                }
            });

            return rootView;
        }

        private void bindDiscount(Poi.PoiCouponItem item) {
            if (PatchProxy.isSupport(new Object[]{item}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{item}, this, quickRedirect, false, "");
                return;
            }
            setStyledText(discountView, item.mDiscountDesc);
            setStyledText(descView, item.mCouponName);
        }

        /**
         * A null view is ignored, and empty text clears the view. Text that fails the matches
         * check is set as is; other text gets a DigitSpan and a bold span on every digit and dot,
         * e.g. "8.5 off" styles positions 0, 1 and 2.
         */
        private void setStyledText(TextView textView, String text) {
            if (PatchProxy.isSupport(new Object[]{textView, text}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{textView, text}, this, quickRedirect, false, "");
                return;
            }
            if (textView == null) {
                return;
            }

            if (TextUtils.isEmpty(text)) {
                textView.setText("");
                return;
            }

            if (!text.matches("")) {
                TextViewUtils.setText(textView, text);
                return;
            }

            int length = text.length();
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            for (int i = 0; i < length; i++) {
                char c = text.charAt(i);
                if (c == '.' || (c >= '0' && c <= '9')) {
                    DigitSpan digitSpan = new DigitSpan(horizontalPadding);
                    // Exclusive-exclusive spans cover exactly one character each, so text inserted
                    // next to them does not inherit the style.
                    builder.setSpan(digitSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                    builder.setSpan(styleSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            TextViewUtils.setText(textView, builder);
        }

        private View bindExpandView(@NonNull final Poi.PoiCouponItem item) {
            if (PatchProxy.isSupport(new Object[]{item}, this, quickRedirect, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{item}, this, quickRedirect, false, "");
            }
            TextViewUtils.setText(valueView, NumberUtils.format(item.mCouponValue));

            // Poi coupons hide the unit and show the short condition; other coupons show the unit
            // and the content text.
            if (item.isPoiCoupon()) {
                unitView.setVisibility(View.GONE);
                TextViewUtils.setText(contentView, item.mCouponConditionShortText);
            } else {
                unitView.setVisibility(View.VISIBLE);
                TextViewUtils.setText(contentView, item.mCouponContentText);
            }

            TextViewUtils.setText(conditionView, item.mCouponConditionText);
            TextViewUtils.setText(buttonView, item.mCouponButtonText);
            TextViewUtils.setText(buttonDescView, item.mCouponButtonDesc);

            // Tapping anywhere on the expanded view counts as a button click, and the listener
            // decides whether anything happens.
            expandView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "");
                        return;
                    }
                    if (clickListener != null) {
                        clickListener.onButtonClick(view);
                    }
                }
            });
            return expandView;
        }
    }
}

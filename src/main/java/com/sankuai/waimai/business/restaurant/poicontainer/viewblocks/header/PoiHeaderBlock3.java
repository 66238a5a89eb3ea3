/*
 * Builds and drives a shop header that unfolds from a compact info row into a taller expanded info
 * area as its scroll host reports offsets. onCreateView inflates the layout, creates five
 * BulletinView sub-blocks and attaches one shared ClickListener plus gesture and scroll touch
 * listeners. bindPoiInfo, bindResponse and bindMenu then fill the sub-blocks and choose the
 * background image and top margins. onScrollChanged turns each scroll delta into action bar alpha,
 * a gray mask, sub-block updates and header background heights. Offsets are kept in dp and
 * converted to pixels on use, and the constructor sets them once.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.waimai.business.restaurant.base.interfaces.ViewStateListener;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.model.RestMenuResponse;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.actionbar.ActionBarBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.views.AnchoredImageHelper;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.ScrollUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.capacity.imageloader.image.BlurTransformation;
import com.sankuai.waimai.platform.capacity.imageloader.image.FixedSizeTransform;
import com.sankuai.waimai.platform.capacity.immersed.ImmersedHelper;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.widget.scrollview.FixedScrollView;

public final class PoiHeaderBlock3 extends PoiInfoHeaderBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View closeView;
    private View grayMask;
    /**
     * Package-private so ScrollTouchListener can read its children; onScrollChanged shows it only
     * once the scroll delta passes 160.
     */
    FixedScrollView scrollContainer;
    private BulletinView primaryBlock;
    private BulletinView secondaryBlock;
    /**
     * The compact info row; its measured height is the base of every header height computed here.
     */
    ViewGroup infoContainer;
    /**
     * The coupon tap block: ScrollTouchListener hides its tips on an upward drag, and
     * orderStateBlock may show only while its tip is visible.
     */
    BulletinView expandBlock;
    /**
     * ClickListener and updateActivityBlock cast this to ActivityHeaderBlock before changing its
     * expand state.
     */
    BulletinView activityBlock;
    private BulletinView tertiaryBlock;
    /**
     * Set by onScrollChanged when the scroll value reaches the header height, and cleared by
     * ScrollTouchListener after an upward drag; it also decides whether that listener consumes
     * touches.
     */
    boolean atTop;
    private LinearLayout expandBg;
    private ViewGroup headerBg;
    private ViewGroup expandInfoContainer;
    private OrderStateBlock orderStateBlock;
    private View rootView;
    /**
     * Both heights are re-measured on every refreshHeaderHeight call instead of being cached
     * across layouts.
     */
    private int infoHeight;
    private int expandHeight;
    /**
     * 背景图
     */
    ImageView backgroundImage;
    /**
     * 模糊背景图
     */
    ImageView blurredBg;
    /**
     * Distance in dp from the top of the header to the info row; all other offsets are derived
     * from it.
     */
    private float topOffset;
    /**
     * Logo top in dp, always 17 dp above topOffset, so the logo overlaps the top of the info row.
     */
    private float logoTopOffset;
    private TextView noActivityText;
    /**
     * Top of the expanded promotion area in dp, always 60.5 dp below topOffset; with promotion
     * info, the background and the maximum header height start here.
     */
    float expandOffset;
    /**
     * Background image height in dp, 124 plus the status bar height when the activity is immersed.
     */
    private float bgHeight;
    private ActionBarBlock actionBar;
    private boolean isImmersed;
    private AnchoredImageHelper poiPageHost;

    public PoiHeaderBlock3(@NonNull Activity context, String traceId, @NonNull ViewStateListener host,
                           AnchoredImageHelper poiPageHost, @NonNull HeaderCallback callback, OrderManager orderManager) {
        super(context, traceId, host, callback, orderManager);
        if (PatchProxy.isSupport(new Object[]{context, traceId, host, poiPageHost, callback, orderManager}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, traceId, host, poiPageHost, callback, orderManager}, this, changeQuickRedirect, false, "");
            return;
        }
        atTop = false;
        infoHeight = 0;
        expandHeight = 0;
        // These first values are replaced below once the immersed state is known; only the
        // relations stay: the logo is 17 dp above the info top and the expanded top is 60.5 dp
        // below it.
        topOffset = 87.5f;
        logoTopOffset = topOffset - 17F;
        expandOffset = topOffset + 60.5F;
        bgHeight = 144F;
        isImmersed = ImmersedHelper.isImmersed((Activity) this.context);

        Context appContext = AppContextHolder.appContext;
        // The status bar height comes in pixels and is turned into dp so it can be added to the dp
        // offsets.
        float statusHeightDp = DisplayUtils.px2dp(appContext, DisplayUtils.getStatusBarHeight(appContext));
        if (!isImmersed) {
            topOffset = 67.5f;
            bgHeight = 124;
        } else {
            // Example: with a 24 dp status bar, topOffset is 91.5, bgHeight 148, logoTopOffset
            // 74.5 and expandOffset 152.
            topOffset = 67.5f + statusHeightDp;
            bgHeight = statusHeightDp + 124;
        }
        logoTopOffset = topOffset - 17F;
        expandOffset = topOffset + 60.5F;
        this.poiPageHost = poiPageHost;
        // The check reads expandBlock only when canShow is called, so it works even though
        // expandBlock is created later, in onCreateView.
        orderStateBlock = new OrderStateBlock(this.orderManager) {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean canShow() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                }
                return expandBlock instanceof CouponHeaderView && ((CouponHeaderView) expandBlock)
                        .isTipVisible();
            }
        };
    }

    @Override
    public final void attachActionBar(ActionBarBlock actionBar) {
        // Must be set before the first onScrollChanged, which calls actionBar.updateAlpha without
        // a null check.
        this.actionBar = actionBar;
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt, int headerHeight) {
        if (PatchProxy.isSupport(new Object[]{l, t, oldl, oldt, headerHeight}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{l, t, oldl, oldt, headerHeight}, this, changeQuickRedirect, false, "");
            return;
        }
        // Keeps the coupon view's own topOffset equal to the scroll container's current top, so
        // its tips line up with the scrolled layout.
        if (expandBlock instanceof CouponHeaderView) {
            ((CouponHeaderView) expandBlock).topOffset = scrollContainer.getTop();
        }
        // Example: with a headerHeight of 500, atTop becomes true once l is 499 or more.
        atTop = (l >= headerHeight - 1);
        // Three times the scroll fraction, clamped to 0..1, so any fraction of one third or more
        // makes the action bar fully opaque.
        float alpha = 3 * ScrollUtils.getFraction(l, oldl, t);
        alpha = ScrollUtils.clamp(alpha, 0f, 1f);
        actionBar.updateAlpha(alpha);
        if (isImmersed) {
            ImmersedHelper.setStatusBarDarkFont((Activity) context, alpha < 0.5);
        }
        // From here on l is the delta from oldl, not the raw value; the mask, the container
        // visibility, the sub-blocks and the header height all use this delta.
        l = l - oldl;
        // The gray mask covers the part of the root below the background image.
        int px = rootView.getHeight() - backgroundImage.getHeight();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) grayMask.getLayoutParams();
        lp.height = px;
        grayMask.setLayoutParams(lp);
        // px is how much taller the expanded info is than the compact row; the mask fades in over
        // the second half of that distance.
        px = expandInfoContainer.getHeight() - infoContainer.getHeight();
        float pxDown = 0.5f * px;
        if (l > pxDown) {
            if (l > px) {
                alpha = 1;
            } else {
                // Example: px 200 gives pxDown 100, and l 150 gives alpha 0.5 and mask alpha 0.25.
                // This division runs only when pxDown < l ≤ px, which needs px > 0, so its divisor
                // is never zero.
                alpha = (l - pxDown) / (px - pxDown);
            }
            grayMask.setAlpha(alpha * 0.5f);
            grayMask.setVisibility(View.VISIBLE);
        } else {
            grayMask.setVisibility(View.GONE);
        }
        // 160 is the same value used as the lower expand range bound in bindResponse and as the
        // background switch in refreshHeaderHeight.
        if (l > 160) {
            scrollContainer.setVisibility(View.VISIBLE);
        } else {
            scrollContainer.setVisibility(View.GONE);
        }

        // Sub-block updates and height changes wait until a poi is bound; the mask and alpha work
        // above runs regardless.
        if (poi != null) {
            primaryBlock.updateScroll(l, atTop);
            secondaryBlock.updateScroll(l, atTop);
            // The impression block copies the title view's heightsEqual flag only when both blocks
            // have these concrete types.
            if ((secondaryBlock) instanceof ShopImpressionBlock &&
                    ((primaryBlock) instanceof PoiHeaderTitleView)
                    ) {
                ((ShopImpressionBlock) secondaryBlock).compact = ((PoiHeaderTitleView) primaryBlock).heightsEqual;
            }
            expandBlock.updateScroll(l, atTop);
            activityBlock.updateScroll(l, atTop);
            tertiaryBlock.updateScroll(l, atTop);
            // Keeps the inner scroll container at its start, so the delta drives the layout
            // instead of the container's own scrolling.
            scrollContainer.scrollTo(0, 0);

            refreshHeaderHeight(l);
        }


    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup root) {
        if (PatchProxy.isSupport(new Object[]{inflater, root}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, root}, this, changeQuickRedirect, false, "");
        }
        // Inflated without attaching to root; the caller adds the returned view.
        rootView = inflater.inflate(R.layout.wm_restaurant_layout_header_b, root, false);
        storyBlock = new PoiInfoHeaderBlock.StoryIconHandler(context, rootView.findViewById(R.id.shop_logo_layout));
        scrollContainer = (FixedScrollView) rootView.findViewById(R.id.shop_scroll_container);

        infoContainer = (ViewGroup) rootView.findViewById(R.id.shop_header_info);
        expandInfoContainer = (ViewGroup) rootView.findViewById(R.id.shop_header_expand_info);
        expandBg = (LinearLayout) rootView.findViewById(R.id.expand_bg);
        headerBg = (ViewGroup) rootView.findViewById(R.id.shop_header_bg);
        grayMask = rootView.findViewById(R.id.shop_header_gray);
        noActivityText = (TextView) rootView.findViewById(R.id.shop_no_activity);
        closeView = rootView.findViewById(R.id.shop_header_close);

        //背景图
        initViewsForBackgroundImage((ViewGroup) rootView.findViewById(R.id.shop_container));

        // The same shop_container is looked up again here, after the background image views have
        // been taken from it.
        final ViewGroup root2 = (ViewGroup) rootView.findViewById(R.id.shop_container);
        // Sub-block creation and listener wiring each have their own PatchProxy check, so either
        // section can be redirected without skipping the other.
        if (PatchProxy.isSupport(new Object[]{root2}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{root2}, this, changeQuickRedirect, false, "");
        } else {
            primaryBlock = new PoiHeaderTitleView(root2);
            secondaryBlock = new ShopImpressionBlock(context, orderManager, root2);
            // Passing this lets coupon taps reach handleUserCollapse on this header.
            expandBlock = new CouponTapHeaderBlock(this, context, sourceTag, orderManager, root2, true);
            // The activity block gets the orderStateBlock built in the constructor, whose canShow
            // depends on the coupon block created just above.
            activityBlock = new ActivityHeaderBlock(context, orderManager, poiPageHost, orderStateBlock, root2);

            tertiaryBlock = new BulletinBlock(context, root2);
        }
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            closeView.setOnTouchListener(new GestureTouchListener());
            scrollContainer.setOnTouchListener(new ScrollTouchListener(this));
            // A single listener serves the five sub-blocks and the info container and tells them
            // apart by view id.
            ClickListener listener = new ClickListener(this);
            primaryBlock.setClickListener(listener);
            expandBlock.setClickListener(listener);
            tertiaryBlock.setClickListener(listener);
            secondaryBlock.setClickListener(listener);
            activityBlock.setClickListener(listener);
            infoContainer.setOnClickListener(listener);
        }
        return rootView;
    }

    private void initViewsForBackgroundImage(ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{container}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{container}, this, changeQuickRedirect, false, "");
            return;
        }
        blurredBg = (ImageView) container.findViewById(R.id.img_poi_blurred_bg);
        backgroundImage = (ImageView) container.findViewById(R.id.shop_background_image);
    }

    @Override
    public final void refreshLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        if (!ImmersedHelper.isImmersed((Activity) context)) {
            // Applied only when not immersed; for example, 124 dp at density 2 sets 248 px.
            int px = DisplayUtils.dp2px(context, bgHeight);
            backgroundImage.getLayoutParams().height = px;
        }
    }

    @Override
    public final void bindResponse(RestMenuResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "");
            return;
        }
        // The poi read below is the field after the superclass has bound the response.
        super.bindResponse(response);

        Poi poi = this.poi;
        if (PatchProxy.isSupport(new Object[]{poi, Integer.valueOf(2)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poi, Integer.valueOf(2)}, this, changeQuickRedirect, false, "");
            return;
        }
        // The primary block's result is ignored; only the other four visibility flags decide the
        // expand ranges and the empty-state text.
        primaryBlock.showExpandBulletin(poi);
        boolean secondaryVisible = secondaryBlock.showExpandBulletin(poi);
        boolean expandVisible = expandBlock.showExpandBulletin(poi);
        boolean activityVisible = activityBlock.showExpandBulletin(poi);
        boolean tertiaryVisible = tertiaryBlock.showExpandBulletin(poi);
        expandBlock.reset();
        activityBlock.reset();
        tertiaryBlock.reset();

        // When the coupon block is hidden, the activity block takes the 160–400 range. The
        // tertiary block takes 400–640 when exactly one of coupon and activity shows, takes
        // 160–400 when neither shows, and gets no range here when both show.
        if (!expandVisible) {
            activityBlock.setExpandRange(160, 400);
        }
        if (expandVisible && !activityVisible) {
            tertiaryBlock.setExpandRange(400, 640);
        } else if (!expandVisible && !activityVisible) {
            tertiaryBlock.setExpandRange(160, 400);
        } else if (!expandVisible && activityVisible) {
            tertiaryBlock.setExpandRange(400, 640);
        }
        // The no-activity text appears only when none of the secondary, coupon, activity and
        // tertiary blocks has anything to show.
        boolean show = !secondaryVisible && !activityVisible && !expandVisible && !tertiaryVisible;
        if (show) {
            noActivityText.setVisibility(View.VISIBLE);
        } else {
            noActivityText.setVisibility(View.GONE);
        }

    }

    private void updateActivityBlock() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // Reads the poi field without a check, so it must run after a poi is bound; it is reached
        // through refreshActivityState and handleUserCollapse.
        final Poi.PromotionInfoS promotionInfo = poi.getPromotionInfoS();

        if (activityBlock instanceof ActivityHeaderBlock) {
            ActivityHeaderBlock block = (ActivityHeaderBlock) activityBlock;
            int state;
            if (promotionInfo != null) {
                //有活动信息时，展开
                state = 2;
            } else {
                //无活动信息时，活动名称 默认展示为收起状态
                state = 0;
            }
            block.setExpandState(state);
        }
    }

    @Override
    public final void bindMenu(@NonNull RestMenuResponse response, boolean refreshActivity) {
        if (PatchProxy.isSupport(new Object[]{response, Byte.valueOf((byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response, Byte.valueOf((byte) 0)}, this, changeQuickRedirect, false, "");
            return;
        }
        // Uses the response's poi rather than the field, and the pre-draw listener below captures
        // this local.
        final Poi poi = response.getPoi();
        primaryBlock.showBulletin(poi, false, false);
        secondaryBlock.showBulletin(poi, false, false);
        tertiaryBlock.showBulletin(poi, false, false);
        // The coupon block's result tells the activity block whether expand info is present above
        // it.
        final boolean hasExpandInfo = expandBlock.showBulletin(poi, false, false);
        activityBlock.showBulletin(poi, false, hasExpandInfo);

        // Work that needs infoContainer's measured height is deferred to the next pre-draw. The
        // listener removes itself, so it runs once per bindMenu call.
        infoContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean onPreDraw() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                }
                Poi.PromotionInfoS promotionInfoS = poi.getPromotionInfoS();
                if (promotionInfoS != null) {
                    blurredBg.setVisibility(View.GONE);
                    ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
                    request.url = promotionInfoS.signPicUrl;
                    request.quality = ImageQualityUtil.getDefaultQuality();
                    request.into(backgroundImage);
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) backgroundImage.getLayoutParams();
                    // Example: non-immersed at density 2, expandOffset 128 dp gives 256 px, and
                    // with a 120 px info row the background becomes 376 px tall.
                    lp.height = DisplayUtils.dp2px(context, expandOffset) + infoContainer.getHeight();
                    backgroundImage.setLayoutParams(lp);
                    // With promotion info, the info row, expanded info, header background and logo
                    // all move 35 dp lower.
                    applyHeaderOffset(35.0f);
                } else {
                    // Without promotion info, the margins return to the base topOffset.
                    applyHeaderOffset(0);
                }
                infoContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning true lets the current frame draw.
                return true;
            }
        });
        poi.setPoiLogoStoryIcon("");

    }

    @Override
    public final void bindPoiInfo(RestMenuResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "");
            return;
        }
        final Poi poi = response.getPoi();
        final String imageUrl = poi.getHeadPicUrl();
        final String promotionImageUrl = poi.getPromotionHeadPicUrl();

        Poi.PromotionInfoS preovInfo = poi.getPromotionInfoS();
        // With promotion info, the method returns before any image load and before the height
        // reset below; bindMenu's pre-draw listener loads and sizes the background instead.
        if (preovInfo != null) {
            return;
        } else if (!TextUtils.isEmpty(promotionImageUrl)) {
            ImageConfig.ImageLoadRequest request = ImageLoader.builder();
            request.context = context;
            request.url = promotionImageUrl;
            request.loadMode = 1;
            request.autoFit = true;
            request.into(backgroundImage);
            blurredBg.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(imageUrl)) {
            // The head picture URL is requested at a quality sized to the screen width.
            String tmpImageUrl = ImageQualityUtil.getQualityUrl(context, imageUrl, 0, DisplayUtils.getScreenWidth(context));

            ImageConfig.ImageLoadRequest request = ImageLoader.builder();
            request.context = context;
            request.url = tmpImageUrl;
            request.autoFit = true;
            request.loadMode = 1;
            request.into(backgroundImage);
            blurredBg.setVisibility(View.VISIBLE);
        } else {
            // The fallback picture is first scaled to 113 by 85 dp, then blurred with the given
            // parameters.
            int width = DisplayUtils.dp2px(context, 113.0f);
            int height = DisplayUtils.dp2px(context, 85.0f);
            ImageConfig.ImageLoadRequest request = ImageLoader.builder();
            request.context = context;
            request.url = poi.getPicture();
            request.autoFit = true;
            request.loadMode = 1;
            request.transform(new BitmapTransformation[]{
                            new FixedSizeTransform(width, height)
                            , BlurTransformation.create(context, 0.1f, 0.3f, 0.33f)}
            ).into(backgroundImage);
            blurredBg.setVisibility(View.VISIBLE);
        }
        // Every branch that loaded an image here ends with the background at bgHeight.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) backgroundImage.getLayoutParams();
        lp.height = DisplayUtils.dp2px(context, bgHeight);
        backgroundImage.setLayoutParams(lp);
    }

    @Override
    public final int getHeaderHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        // The minimum is the info row below topOffset. With promotion info the maximum starts at
        // expandOffset, which is always 60.5 dp lower, so it always wins. Example at density 2,
        // non-immersed, 120 px info: 255 vs 376, giving 376.
        int minHeaderHeight = infoContainer.getHeight() + DisplayUtils.dp2px(context, topOffset);
        int maxHeaderHeight = 0;
        if (poi != null && poi.getPromotionInfoS() != null) {
            maxHeaderHeight = DisplayUtils.dp2px(context, expandOffset) + infoContainer.getHeight();
        }
        return maxHeaderHeight > minHeaderHeight ? maxHeaderHeight : minHeaderHeight;
    }

    /**
     * The header opened whole: the expanded shop info below the top offset.
     */
    @Override
    public final int getScrollRange() {
        return expandInfoContainer.getHeight() + DisplayUtils.dp2px(context, topOffset);
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onDestroy();
        // Releases the coupon view's helper after the superclass teardown.
        if (expandBlock instanceof CouponHeaderView) {
            ((CouponHeaderView) expandBlock).releaseHelper();
        }
    }

    @Override
    public final void onOffsetChanged(int offset, int headerOffset) {
    }

    public final int getPriority() {
        return 0;
    }

    /**
     * 关闭区域手势监听
     */
    public final class GestureTouchListener implements View.OnTouchListener {
        public ChangeQuickRedirect changeQuickRedirect;

        private GestureDetector gestureDetector;

        private GestureTouchListener() {
            if (PatchProxy.isSupport(new Object[]{PoiHeaderBlock3.this}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{PoiHeaderBlock3.this}, this, changeQuickRedirect, false, "");
                return;
            }

            // Turns touches on the close view into logTap calls, either for a single tap or for an
            // upward, mostly vertical fling.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                public ChangeQuickRedirect changeQuickRedirect;
                // Upward flings have negative velocityY, so a fling counts only when it is faster
                // upward than 8 dp per second (for example, below -16 px/s at density 2) and
                // travels more than 32 dp vertically.
                private int minDistance = DisplayUtils.dp2px(context, 32.0f);
                private int minVelocity = -DisplayUtils.dp2px(context, 8.0f);

                @Override
                public final boolean onDown(MotionEvent e) {
                    // Returning true on down keeps the rest of the gesture coming to the detector;
                    // without it neither the fling nor the tap callback would fire.
                    return true;
                }

                @Override
                public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if (PatchProxy.isSupport(new Object[]{e1, e2, Float.valueOf(velocityX), Float.valueOf(velocityY)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        return (boolean) PatchProxy.accessDispatch(new Object[]{e1, e2, Float.valueOf(velocityX), Float.valueOf(velocityY)}, this, changeQuickRedirect, false, "");
                    }
                    // Any Throwable from these checks is logged, and the fling then falls through
                    // to the superclass result.
                    try {
                        if (velocityY < minVelocity) {
                            float dy = Math.abs(e1.getY() - e2.getY());
                            float dx = Math.abs(e1.getX() - e2.getX());
                            if (dy > minDistance && dy > dx) {
                                logTap();
                                return true;
                            }
                        }
                    } catch (Throwable e) {
                        LogUtils2.logError(e);
                    }

                    return super.onFling(e1, e2, velocityX, velocityY);
                }

                @Override
                public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    // Drags on the close view are consumed and do nothing.
                    return true;
                }

                @Override
                public final boolean onSingleTapUp(MotionEvent ev) {
                    if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        return (boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, "");
                    }
                    logTap();
                    return true;
                }

                private void logTap() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                        return;
                    }
                    // Passes a null view to the header callback, then sends a tracking event with
                    // the poi id, container type and stid from orderManager.
                    callback.onClick(null);
                    JudasLogger.create("").put("", orderManager.getPoiId())
                            .put("container_type", orderManager.getContainerType()).put("stid", orderManager.stid).send();
                }
            });
        }

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            if (PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, "");
            }
            // The detector's result is the consumption result, so the close view keeps every
            // gesture that starts with a down.
            return gestureDetector.onTouchEvent(event);
        }
    }

    /**
     * 叠加头部优惠信息view
     */
    private void applyHeaderOffset(float offset) {
        if (PatchProxy.isSupport(new Object[]{offset}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{offset}, this, changeQuickRedirect, false, "");
            return;
        }
        // The info row, expanded info and header background all get the same top margin, and the
        // logo gets a margin 17 dp smaller. Example: topOffset 67.5 with offset 35 gives 102.5 dp,
        // and the logo gets 85.5 dp.
        float infoMargin = topOffset + offset;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) infoContainer.getLayoutParams();
        lp.topMargin = DisplayUtils.dp2px(context, infoMargin);
        infoContainer.setLayoutParams(lp);
        lp = (FrameLayout.LayoutParams) expandInfoContainer.getLayoutParams();
        lp.topMargin = DisplayUtils.dp2px(context, infoMargin);
        expandInfoContainer.setLayoutParams(lp);
        lp = (FrameLayout.LayoutParams) headerBg.getLayoutParams();
        lp.topMargin = DisplayUtils.dp2px(context, infoMargin);
        headerBg.setLayoutParams(lp);

        View logoView = rootView.findViewById(R.id.shop_logo_layout);
        infoMargin = logoTopOffset + offset;
        lp = (FrameLayout.LayoutParams) logoView.getLayoutParams();
        lp.topMargin = DisplayUtils.dp2px(context, infoMargin);
        logoView.setLayoutParams(lp);
    }

    private void refreshHeaderHeight(int off) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(off)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(off)}, this, changeQuickRedirect, false, "");
            return;
        }
        infoHeight = infoContainer.getHeight();
        expandHeight = expandInfoContainer.getHeight();
        // diff is how far the header can still grow; with promotion info it is 25.5 dp shorter.
        int diff = expandHeight - infoHeight;
        if (poi != null && poi.getPromotionInfoS() != null) {
            diff -= DisplayUtils.dp2px(context, 25.5f);
        }
        FrameLayout.LayoutParams headerbgLayout = (FrameLayout.LayoutParams) headerBg.getLayoutParams();
        FrameLayout.LayoutParams bgLayoutParams = (FrameLayout.LayoutParams) expandBg.getLayoutParams();
        // For deltas between 0 and diff the header background grows by off, and from 160 on the
        // expand background also gets the dialog drawable at 19 dp shorter. Example at density 2,
        // with info 100 px, expanded 300 px and no promotion: off 180 gives 242 and 280 px. From
        // diff on, both backgrounds take the expanded height; otherwise the header returns to
        // infoHeight.
        if (off > 0 && off < diff) {
            if (off >= 160) {
                expandBg.setBackgroundResource(R.drawable.wm_restaurant_bg_shop_screentshot_dialog);
                int padding = DisplayUtils.dp2px(context, 19.0f);
                bgLayoutParams.height = infoHeight + off - padding;
            } else {
                expandBg.setBackgroundResource(0);
            }
            headerbgLayout.height = infoHeight + off;
        } else if (off >= diff) {
            expandBg.setBackgroundResource(0);
            bgLayoutParams.height = expandHeight;
            headerbgLayout.height = expandHeight;
        } else {
            expandBg.setBackgroundResource(0);
            bgLayoutParams.height = expandHeight;
            headerbgLayout.height = infoHeight;
        }
        expandBg.setLayoutParams(bgLayoutParams);
        headerBg.setLayoutParams(headerbgLayout);
    }

    /**
     * A static entry point so ClickListener, in the same package, can reach the private
     * updateActivityBlock.
     */
    public static void refreshActivityState(PoiHeaderBlock3 block) {
        block.updateActivityBlock();
    }

    /**
     * Called for every coupon tap. When the new coupon is shown, the header collapses through
     * config; otherwise it expands and the activity block is updated.
     */
    public static void handleUserCollapse(PoiHeaderBlock3 block) {
        if (PatchProxy.isSupport(new Object[0], block, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], block, changeQuickRedirect, false, "");
            return;
        }
        if (block.newCouponShown) {
            if (PatchProxy.isSupport(new Object[0], block, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], block, changeQuickRedirect, false, "");
            } else if (block.config != null) {
                block.config.onCollapse();
            }
        } else {
            block.config.onExpand();
            block.updateActivityBlock();
        }
    }
}

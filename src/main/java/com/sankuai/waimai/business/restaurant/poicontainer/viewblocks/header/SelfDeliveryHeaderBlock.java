/*
 * Builds and drives the collapsible header of the self-delivery restaurant page. The constructor
 * creates a PoiHeaderBlock2 for the animated shop-info area. onCreateView inflates the header and
 * looks up its views, and onViewCreated adds a status-bar spacer in immersed mode. bindResponse
 * then attaches the animation block, installs the name click and close gestures, and fills the
 * name, logo, promotions and coupons from the response's Poi. After that, onScrollChanged moves
 * the fold animations, the shop name's layout and the action bar background, and
 * OffsetChangeListener, handed to PoiHeaderBlock2, moves the logo and fades the name on each
 * progress value. Much of the work reaches straight into fields of PoiHeaderBlock2,
 * HeaderLayoutMetrics and PoiLogoViewBlock, each step guarded by that class's own PatchProxy
 * redirect; most methods first ask PatchProxy.isSupport and, when it says yes, hand the call to
 * accessDispatch and skip their own body.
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
import com.sankuai.waimai.business.restaurant.framework.BaseBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.actionbar.ActionBarBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.widget.PoiCouponView;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.ScrollUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.capacity.imageloader.image.RoundAndCenterCropTransform;
import com.sankuai.waimai.platform.capacity.immersed.ImmersedHelper;
import com.sankuai.waimai.platform.domain.core.poi.ActivityItem;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.widget.valueanimatable.impl.AbstractAnimationEntity;
import com.sankuai.waimai.platform.widget.valueanimatable.impl.AnimationEntitySet;
import com.sankuai.waimai.platform.widget.valueanimatable.impl.valueprovider.CompositeValueProvider;
import com.sankuai.waimai.platform.widget.valueanimatable.impl.valueprovider.DefaultValueProvider;
import com.sankuai.waimai.platform.widget.valueanimatable.impl.valueprovider.ScaledValueProvider;
import com.sankuai.waimai.platform.widget.valueanimatable.impl.valueprovider.SingleValueProvider;
import com.sankuai.waimai.platform.widget.valueanimatable.interfaces.ValueAnimatableParent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The host must call onCreateView before attachActionBar, bindResponse or onScrollChanged, because
 * those use the views and HeaderLayoutMetrics that onCreateView assigns.
 */
public final class SelfDeliveryHeaderBlock extends HeaderBlock {
    /**
     * Static redirect checked by PatchProxy.isSupport in this class's methods and also read by
     * ShopNameClickListener.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shop taken from the response in bindResponse; it is null until then, or when the response
     * carries none.
     */
    protected Poi poi;
    /**
     * Set by attachActionBar, which makes it a child block and mounts it into
     * shopActionBarContainer.
     */
    private ActionBarBlock actionBarPresenter;
    /**
     * Close handle. Its touches go to HeaderGestureListener, and dismiss passes it to
     * closeCallback.onClick.
     */
    View closeView;
    private ViewGroup shopActionBarContainer;
    TextView shopNameView;
    /**
     * A LogoClickPresenter built in onCreateView. bindResponse loads the logo into it, and
     * OffsetChangeListener changes its margins and size.
     */
    PoiLogoViewBlock shopLogoPresenter;
    /**
     * Spacer given the status bar's height; it is shown only when the activity is immersed.
     */
    private View immersedPlaceHolder;
    /**
     * Sets the shop name's margins and size from the scroll fraction in onScrollChanged.
     */
    private HeaderLayoutMetrics shopNameAnimator;
    /**
     * Grey only when the scroll value equals the lower bound in onScrollChanged; transparent
     * otherwise and right after bindResponse.
     */
    private LinearLayout immersedActionBarContainer;
    private View rootView;
    /**
     * Visible until bindResponse hides it, whether or not the response has a Poi.
     */
    private View loadingPlaceHolder;
    /**
     * Invoked by dismiss when closeView is tapped or flung upward.
     */
    @NonNull
    HeaderCallback closeCallback;
    /**
     * Told of clicks on the shop's name and logo (none is set on this page).
     */
    ShopClickListener listener;

    public interface ShopClickListener {
        void onShopNameClick();

        void onShopLogoClick();
    }
    /**
     * Supplies the report shop id, container type and stid, and the isReportable and
     * isScoreVisible switches used to gate events and the score event.
     */
    OrderManager orderManager;
    /**
     * Only passed on to PoiHeaderBlock2 in the constructor; nothing else here reads it.
     */
    @NonNull
    private ViewStateListener containerCallback;
    /**
     * Owns the animated shop-info area. It is created in the constructor but attached to the
     * layout only in bindResponse.
     */
    private PoiHeaderBlock2 animationBlock;

    /**
     * Sends a click event with the shop id, the container type and the given direct_to value, and
     * only when orderManager reports that reporting is on; LogoClickPresenter is the caller in
     * this file.
     */
    public static void reportDirectTo(SelfDeliveryHeaderBlock selfDeliveryHeaderBlock, String str) {
        Object[] objArr = new Object[]{str};
        if (PatchProxy.isSupport(objArr, selfDeliveryHeaderBlock, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, selfDeliveryHeaderBlock, changeQuickRedirect, false, "");
        } else if (selfDeliveryHeaderBlock.orderManager.isReportable()) {
            JudasLogger.click("").put("", selfDeliveryHeaderBlock.orderManager.getReportPoiId()).put("container_type", selfDeliveryHeaderBlock.orderManager.getContainerType()).put("direct_to", str).send();
        }
    }

    /**
     * i is the current scroll value, and i2, i3 and i5 are the bounds it is compared with; i4 only
     * goes to PatchProxy. With i3 = 200, i = 250 gives scrolled 50 and foldEnabled false, while i
     * = 190 gives scrolled -10 and foldEnabled true.
     */
    @Override
    public final void onScrollChanged(int i, int i2, int i3, int i4, int i5) {
        Object[] objArr = new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4), Integer.valueOf(i5)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        PoiHeaderBlock2 poiHeaderBlock2 = this.animationBlock;
        Object[] objArr2 = new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4), Integer.valueOf(i5)};
        if (PatchProxy.isSupport(objArr2, poiHeaderBlock2, PoiHeaderBlock2.patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, poiHeaderBlock2, PoiHeaderBlock2.patchRedirect, false, "");
        } else {
            // expanded becomes true once i reaches one below i5; below it also decides whether
            // expandContainer accepts touches.
            poiHeaderBlock2.expanded = i >= i5 + -1;
            boolean foldEnabled = i <= i3 + 1;
            poiHeaderBlock2.foldEnabled = foldEnabled;
            int scrolled = i - i3;
            // From 30 dp past i3, the activity count is shown again if it was INVISIBLE. Below
            // that, it is hidden only when folding is allowed and headerIndex is not 0, which
            // bindResponse sets for either promotion layout.
            if (scrolled >= DisplayUtils.dp2px(AppContextHolder.appContext, 30.0f)) {
                if (!(poiHeaderBlock2.activityCountView == null || poiHeaderBlock2.activityCountView.getVisibility() != View.INVISIBLE || poiHeaderBlock2.activityCountView == null)) {
                    poiHeaderBlock2.activityCountView.setVisibility(View.VISIBLE);
                }
            } else if (foldEnabled && poiHeaderBlock2.headerIndex != 0 && !(poiHeaderBlock2.activityCountView == null || poiHeaderBlock2.activityCountView.getVisibility() != View.VISIBLE || poiHeaderBlock2.activityCountView == null)) {
                poiHeaderBlock2.activityCountView.setVisibility(View.INVISIBLE);
            }
            // Skipped until PoiHeaderBlock2 has a view. It feeds the scrolled distance, negative
            // before i3, to the composite animation and keeps scrollContainer at the origin.
            if (poiHeaderBlock2.getView() != null) {
                poiHeaderBlock2.compositeAnim.setValue(scrolled);
                poiHeaderBlock2.scrollContainer.scrollTo(0, 0);
                poiHeaderBlock2.expandContainer.setTouchable(poiHeaderBlock2.expanded);
            }
        }
        // The shop name moves only while i lies between i2 and i3; outside that range it keeps its
        // last margins and size. The fraction is clamped to 0..1 here and again below.
        if (i >= i2 && i <= i3) {
            float fraction = ScrollUtils.getFraction(i, i3, i2);
            if (fraction > 1.0f) {
                fraction = 1.0f;
            } else if (fraction < 0.0f) {
                fraction = 0.0f;
            }
            HeaderLayoutMetrics headerLayoutMetrics = this.shopNameAnimator;
            Object[] objArr3 = {Float.valueOf(fraction)};
            if (!PatchProxy.isSupport(objArr3, headerLayoutMetrics, HeaderLayoutMetrics.changeQuickRedirect, false, "", 4611686018427387904L)) {
                float progress = ScrollUtils.clamp(fraction, 0.0f, 1.0f);
                // The pairs are used as the HeaderLayoutMetrics fields stand: left margin from
                // topMargin and horizontalOffset, top margin from statusBarHeight and
                // contentWidth, width from height65 and width175, and height from height45 and
                // height48. -1 is passed for the right and bottom margins.
                int leftMargin = ScrollUtils.evaluate(headerLayoutMetrics.topMargin, headerLayoutMetrics.horizontalOffset, progress);
                int topMargin = ScrollUtils.evaluate(headerLayoutMetrics.statusBarHeight, headerLayoutMetrics.contentWidth, progress);
                int width = ScrollUtils.evaluate(headerLayoutMetrics.height65, headerLayoutMetrics.width175, progress);
                int height = ScrollUtils.evaluate(headerLayoutMetrics.height45, headerLayoutMetrics.height48, progress);
                TextViewUtils.setMargins(headerLayoutMetrics.rootView, leftMargin, topMargin, -1, -1);
                TextViewUtils.setSize(headerLayoutMetrics.rootView, width, height);
            } else {
                PatchProxy.accessDispatch(objArr3, headerLayoutMetrics, HeaderLayoutMetrics.changeQuickRedirect, false, "");
            }
        }
        // Grey only at exactly i == i2. Any other value, including those between i2 and i3, makes
        // the container transparent.
        if (i == i2) {
            this.immersedActionBarContainer.setBackgroundResource(R.color.wm_restaurant_material_grey_50);
        } else {
            this.immersedActionBarContainer.setBackgroundResource(R.color.takeout_transparent);
        }
    }

    @Override
    public final void attachActionBar(ActionBarBlock actionBarBlock) {
        Object[] objArr = new Object[]{actionBarBlock};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Needs onCreateView to have run, since shopActionBarContainer is looked up there. The
        // action bar is registered as a child block before it is attached to that container.
        this.actionBarPresenter = actionBarBlock;
        attachBlock((BaseBlock) this.actionBarPresenter);
        this.actionBarPresenter.attachTo(this.shopActionBarContainer);
    }

    /**
     * Only stores collaborators and builds PoiHeaderBlock2 with str, the container listener and a
     * new OffsetChangeListener; no views exist yet. When the redirect takes the call, none of
     * these fields are set.
     */
    public SelfDeliveryHeaderBlock(@NonNull Activity activity, String str, @NonNull ViewStateListener viewStateListener, @NonNull HeaderCallback headerCallback, OrderManager orderManager) {
        super(activity);
        Object[] objArr = {activity, str, viewStateListener, headerCallback, orderManager};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.closeCallback = headerCallback;
        this.orderManager = orderManager;
        this.containerCallback = viewStateListener;
        this.animationBlock = new PoiHeaderBlock2(activity, this.containerCallback, str, new OffsetChangeListener(), this.orderManager);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        // Inflated with attachToRoot false, so viewGroup only supplies layout params and the
        // caller adds the returned root.
        this.rootView = layoutInflater.inflate(R.layout.wm_restaurant_self_delivery_header, viewGroup, false);
        this.immersedActionBarContainer = (LinearLayout) this.rootView.findViewById(R.id.immersed_action_bar_container);
        this.shopActionBarContainer = (ViewGroup) this.rootView.findViewById(R.id.shop_action_bar_container);
        this.shopNameView = (TextView) this.rootView.findViewById(R.id.shop_name);
        this.loadingPlaceHolder = this.rootView.findViewById(R.id.loading_place_holder);
        // HeaderLayoutMetrics is built around the name view it will resize in onScrollChanged, so
        // the name view must be looked up first.
        this.shopNameAnimator = new HeaderLayoutMetrics(this.context, this.shopNameView);
        this.closeView = this.rootView.findViewById(R.id.view_close);
        this.immersedPlaceHolder = this.rootView.findViewById(R.id.immersed_place_holder);
        // The name's width is capped at 65 % of the screen width, e.g. 702 px on a 1080 px wide
        // screen.
        this.shopNameView.setMaxWidth((int) (DisplayUtils.getScreenWidth(this.context) * 0.65));
        // Wraps the logo layout in LogoClickPresenter so that logo clicks reach listener and
        // reportDirectTo.
        this.shopLogoPresenter = new LogoClickPresenter(this.context, this.rootView.findViewById(R.id.shop_logo_layout));
        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view) {
        Object[] objArr = {view};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // The superclass set-up runs before the spacer below is sized.
        super.onViewCreated(view);
        Object[] objArr2 = new Object[0];
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, false, "");
        } else if (ImmersedHelper.isImmersed((Activity) this.context)) {
            int statusBarHeight = DisplayUtils.getStatusBarHeight(this.context);
            TextViewUtils.setSize(this.immersedPlaceHolder, Integer.MIN_VALUE, statusBarHeight);
            this.immersedPlaceHolder.setVisibility(View.VISIBLE);
            ImmersedHelper.setImmersed((Activity) this.context, true);
        } else {
            this.immersedPlaceHolder.setVisibility(View.GONE);
        }
    }

    @Override
    public final void bindResponse(RestMenuResponse restMenuResponse) {
        Object[] objArr = new Object[]{restMenuResponse};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // The animation block is attached here rather than in onCreateView, so its views exist
        // only after a response; onScrollChanged skips its view work until getView is non-null.
        attachBlock(this.animationBlock);
        this.animationBlock.attachToParent(this.rootView, R.id.layout_animation_block_container);
        Object[] objArr2 = new Object[0];
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, false, "");
        } else {
            // Listeners are set again on each bind, replacing those from an earlier bind.
            this.shopNameView.setOnClickListener(new ShopNameClickListener(this));
            this.closeView.setOnTouchListener(new HeaderGestureListener());
        }
        this.loadingPlaceHolder.setVisibility(View.GONE);
        this.immersedActionBarContainer.setBackgroundResource(R.color.takeout_transparent);
        // Everything below needs a Poi. Without one, the name and logo stay unset and the
        // animation block is attached but not bound.
        this.poi = restMenuResponse.getPoi();
        if (this.poi != null) {
            Poi poi2 = this.poi;
            Object[] objArr3 = {poi2, (byte) 0};
            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect, false, "");
            } else {
                // The score event needs scores shown, at least one comment, a score above 0 and
                // reporting on. For example, a score of 4.5 with 0 comments sends nothing.
                if (this.orderManager.isScoreVisible()) {
                    double score = poi2.score;
                    if (poi2.commentNumber > 0 && !(score <= 0.0d)) {
                        Object[] objArr4 = {""};
                        if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect, false, "");
                        } else if (this.orderManager.isReportable()) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("", this.orderManager.getReportPoiId());
                            params.put("container_type", this.orderManager.getContainerType());
                            JudasLogger.view("").putAll(params).send();
                        }
                    }
                }
                // The name is set whatever the score outcome and is drawn with a fake-bold paint.
                this.shopNameView.setText(poi2.getName());
                this.shopNameView.getPaint().setFakeBoldText(true);
            }
            PoiLogoViewBlock poiLogoViewBlock = this.shopLogoPresenter;
            Poi poi3 = this.poi;
            Object[] objArr5 = {poi3};
            if (PatchProxy.isSupport(objArr5, poiLogoViewBlock, PoiLogoViewBlock.patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr5, poiLogoViewBlock, PoiLogoViewBlock.patchRedirect, false, "");
            } else {
                // An empty picture URL skips the quality rewrite and goes to the loader unchanged;
                // a non-empty one is rewritten for the thumbnail dimension.
                String picture = poi3.getPicture();
                if (!TextUtils.isEmpty(picture)) {
                    picture = ImageQualityUtil.getQualityUrl(poiLogoViewBlock.context, picture, 1, R.dimen.wm_restaurant_self_delivery_thumbnail_in_restaurant_width);
                }
                ImageConfig.Builder logoBuilder = ImageLoader.newBuilder();
                logoBuilder.context = poiLogoViewBlock.context;
                logoBuilder.url = picture;
                logoBuilder.placeholderResId = R.drawable.wm_common_default_poi_circle;
                logoBuilder.errorResId = R.drawable.wm_common_good_img_default;
                // The request is resized to the large logo size and rounded and center-cropped,
                // then loaded asynchronously into logoView while LogoImageLoadListener watches the
                // result.
                ImageConfig.Builder logoRequest = logoBuilder.resize(poiLogoViewBlock.largeLogoWidth, poiLogoViewBlock.largeLogoHeight).transform(new BitmapTransformation[]{new RoundAndCenterCropTransform(poiLogoViewBlock.context, 2)});
                logoRequest.imageListener = new LogoImageLoadListener(poiLogoViewBlock);
                logoRequest.asyncLoad = true;
                logoRequest.into(poiLogoViewBlock.logoView);
                poiLogoViewBlock.logoView.setOnClickListener(new LogoClickListener(poiLogoViewBlock));
            }
            PoiHeaderBlock2 poiHeaderBlock2 = this.animationBlock;
            Poi poi4 = this.poi;
            Object[] objArr6 = {poi4, 2};
            if (PatchProxy.isSupport(objArr6, poiHeaderBlock2, PoiHeaderBlock2.patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr6, poiHeaderBlock2, PoiHeaderBlock2.patchRedirect, false, "");
            } else if (poi4 != null) {
                poiHeaderBlock2.headerBlock.bind(poi4);
                poiHeaderBlock2.poiNameView.setText(poi4.getName());
                poiHeaderBlock2.foldActivityContainer.removeAllViews();
                poiHeaderBlock2.activityContainer.removeAllViews();
                poiHeaderBlock2.promoteIconView.setVisibility(View.GONE);
                poiHeaderBlock2.promoteBgView.setVisibility(View.GONE);
                poiHeaderBlock2.promoteMaskView.setVisibility(View.GONE);
                // The coupon views from bindCoupons feed both the sink animation and the coupon
                // fade. When there are any, the folded row first gets a placeholder view.
                ArrayList<PoiCouponView> couponViews = poiHeaderBlock2.couponReporter.bindCoupons(poi4.getPoiCoupon());
                poiHeaderBlock2.sinkAnim.setChildren(couponViews);
                poiHeaderBlock2.couponAlphaAnim.coupons = couponViews;
                boolean hasCoupons = CollectionUtils2.isNotEmpty(couponViews);
                if (hasCoupons) {
                    ViewGroup placeholderParent = poiHeaderBlock2.foldActivityContainer;
                    Object[] objArrPlaceholder = {placeholderParent};
                    if (PatchProxy.isSupport(objArrPlaceholder, poiHeaderBlock2, PoiHeaderBlock2.patchRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArrPlaceholder, poiHeaderBlock2, PoiHeaderBlock2.patchRedirect, false, "");
                    } else {
                        placeholderParent.addView(LayoutInflater.from(poiHeaderBlock2.hostActivity).inflate(R.layout.wm_restaurant_header_coupon_placeholder, placeholderParent, false));
                    }
                }
                Poi.PromotionInfoS promotionInfoS = poi4.getPromotionInfoS();
                Poi.PromotionInfoA promotionInfoA = poi4.getPromotionInfoA();
                ArrayList<ActivityItem> bottomActivities = poi4.getBottomActivities();
                // Exactly one layout is chosen. headerIndex 2 means the S promotion with its icon
                // and background images, 1 means the A promotion in both rows, and 0 means plain
                // bottom activities. In case 2 the folded row's third argument is 1 with coupons
                // and 2 without.
                if (promotionInfoS != null) {
                    poiHeaderBlock2.headerIndex = 2;
                    poiHeaderBlock2.promoteIconView.setVisibility(View.VISIBLE);
                    poiHeaderBlock2.promoteBgView.setVisibility(View.VISIBLE);
                    poiHeaderBlock2.promoteMaskView.setVisibility(View.VISIBLE);
                    ImageConfig.Builder iconBuilder = ImageLoaderFactory.newBuilder();
                    iconBuilder.url = promotionInfoS.iconUrl;
                    iconBuilder.quality = ImageQualityUtil.getDefaultQuality();
                    iconBuilder.into(poiHeaderBlock2.promoteIconView);
                    ImageConfig.Builder bgBuilder = ImageLoaderFactory.newBuilder();
                    bgBuilder.url = promotionInfoS.bgPicUrl;
                    bgBuilder.quality = ImageQualityUtil.getDefaultQuality();
                    bgBuilder.into(poiHeaderBlock2.promoteBgView);
                    poiHeaderBlock2.addActivityItems(poiHeaderBlock2.foldActivityContainer, bottomActivities, hasCoupons ? 1 : 2, true, 1);
                } else if (promotionInfoA != null) {
                    poiHeaderBlock2.headerIndex = 1;
                    poiHeaderBlock2.addPromotionInfo(poiHeaderBlock2.foldActivityContainer, promotionInfoA, false, 1);
                    poiHeaderBlock2.addPromotionInfo(poiHeaderBlock2.activityContainer, promotionInfoA, false, 2);
                } else {
                    poiHeaderBlock2.headerIndex = 0;
                    poiHeaderBlock2.addActivityItems(poiHeaderBlock2.foldActivityContainer, bottomActivities, 1, false, 1);
                }
                // The expanded row always gets the bottom activities, with -1 as the third
                // argument, plus the coupon tip below as one more item when poiCouponInfo exists.
                poiHeaderBlock2.addActivityItems(poiHeaderBlock2.activityContainer, bottomActivities, -1, false, 2);
                // size counts bottom activities only, so the coupon tip added next is left out; a
                // null or empty list gives 0.
                int size = CollectionUtils2.isNotEmpty(bottomActivities) ? bottomActivities.size() : 0;
                if (poi4.poiCouponInfo != null) {
                    ActivityItem activityItem = new ActivityItem();
                    activityItem.setIconUrl(poi4.poiCouponInfo.iconUrl);
                    activityItem.setInfo(poi4.poiCouponInfo.couponTip);
                    poiHeaderBlock2.addActivityItem(poiHeaderBlock2.activityContainer, activityItem, false, 2);
                }
                // With no activities the count label is hidden. With some, it is filled and shown
                // only for headerIndex 0 and otherwise keeps its visibility; e.g. 3 activities and
                // no promotion show the count string formatted with 3.
                if (size <= 0) {
                    poiHeaderBlock2.activityCountView.setVisibility(View.INVISIBLE);
                } else if (poiHeaderBlock2.headerIndex == 0) {
                    poiHeaderBlock2.activityCountView.setText(poiHeaderBlock2.hostActivity.getString(R.string.wm_shop_page_restaurant_activity_count, new Object[]{Integer.valueOf(size)}));
                    poiHeaderBlock2.activityCountView.setVisibility(View.VISIBLE);
                }
                // For the S promotion, the fold area is sized to the promote height minus its own
                // top margin. Other layouts pass -2, the value of
                // ViewGroup.LayoutParams.WRAP_CONTENT.
                if (poiHeaderBlock2.headerIndex == 2) {
                    poiHeaderBlock2.arrowFoldView.setImageResource(R.drawable.wm_restaurant_activity_arrow_down_white);
                    TextViewUtils.setSize(poiHeaderBlock2.foldContainer, Integer.MIN_VALUE, poiHeaderBlock2.hostActivity.getResources().getDimensionPixelSize(R.dimen.wm_restaurant_promote_activity_height) - TextViewUtils.getMarginTop(poiHeaderBlock2.foldContainer));
                } else {
                    poiHeaderBlock2.arrowFoldView.setImageResource(R.drawable.wm_restaurant_activity_arrow_down_gray);
                    TextViewUtils.setSize(poiHeaderBlock2.foldContainer, Integer.MIN_VALUE, -2);
                }
                // The activity section is hidden only when the expanded row ended up with no
                // children, the coupon tip included.
                boolean hasActivities = poiHeaderBlock2.activityContainer.getChildCount() > 0;
                poiHeaderBlock2.activityParentContainer.setVisibility(hasActivities ? View.VISIBLE : View.GONE);
                Object[] objArr7 = {Byte.valueOf(hasCoupons ? (byte) 1 : 0)};
                if (PatchProxy.isSupport(objArr7, poiHeaderBlock2, PoiHeaderBlock2.patchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr7, poiHeaderBlock2, PoiHeaderBlock2.patchRedirect, false, "");
                } else {
                    // The composite animation is started and then emptied, so afterwards it holds
                    // only the entities added below on this bind.
                    poiHeaderBlock2.compositeAnim.startAnimation();
                    AnimationEntitySet animationEntitySet = poiHeaderBlock2.compositeAnim;
                    Object[] objArr8 = new Object[0];
                    if (PatchProxy.isSupport(objArr8, animationEntitySet, AnimationEntitySet.patchRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr8, animationEntitySet, AnimationEntitySet.patchRedirect, false, "");
                    } else {
                        animationEntitySet.entities.clear();
                    }
                    // Distances are 30 dp for the fold and arrow fades, 5 dp for the mask fade and
                    // 20 dp for the arrow turn. The arrow, mask and activity animations depend on
                    // the fold fade, and the arrow turn is bound to it.
                    poiHeaderBlock2.foldAlphaAnim.setDistance(DisplayUtils.dp2px(poiHeaderBlock2.hostActivity, 30.0f));
                    poiHeaderBlock2.arrowAlphaAnim.setDistance(DisplayUtils.dp2px(poiHeaderBlock2.hostActivity, 30.0f));
                    poiHeaderBlock2.maskAlphaAnim.setDistance(DisplayUtils.dp2px(poiHeaderBlock2.hostActivity, 5.0f));
                    poiHeaderBlock2.arrowRotateAnim.setDistance(DisplayUtils.dp2px(poiHeaderBlock2.hostActivity, 20.0f));
                    poiHeaderBlock2.arrowAlphaAnim.dependOn(poiHeaderBlock2.foldAlphaAnim);
                    poiHeaderBlock2.maskAlphaAnim.dependOn(poiHeaderBlock2.foldAlphaAnim);
                    poiHeaderBlock2.arrowRotateAnim.bindTo(poiHeaderBlock2.foldAlphaAnim);
                    poiHeaderBlock2.activityAnim.dependOn(poiHeaderBlock2.foldAlphaAnim);
                    // The space animation's enter range is built from both the activity animation
                    // and the fold fade, with no second provider.
                    AbstractAnimationEntity spaceAnimation = poiHeaderBlock2.spaceAnim;
                    ValueAnimatableParent[] spaceParents = {poiHeaderBlock2.activityAnim, poiHeaderBlock2.foldAlphaAnim};
                    Object[] objArr9 = {spaceParents};
                    if (PatchProxy.isSupport(objArr9, spaceAnimation, AbstractAnimationEntity.changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr9, spaceAnimation, AbstractAnimationEntity.changeQuickRedirect, false, "");
                    } else {
                        spaceAnimation.setEnterRange(CompositeValueProvider.create(spaceParents), null);
                    }
                    // The name animation enters between nameSpaceAnim's default value and 0.7 of
                    // it, and exits from 0.3 of it with no end provider.
                    AbstractAnimationEntity abstractAnimationEntity = poiHeaderBlock2.nameAnim;
                    PoiHeaderBlock2.ScrollOffsetAnimation nameSpaceAnimation = poiHeaderBlock2.nameSpaceAnim;
                    Object[] objArr10 = {nameSpaceAnimation, Float.valueOf(0.7f)};
                    if (PatchProxy.isSupport(objArr10, abstractAnimationEntity, AbstractAnimationEntity.changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr10, abstractAnimationEntity, AbstractAnimationEntity.changeQuickRedirect, false, "");
                    } else {
                        abstractAnimationEntity.setEnterRange(DefaultValueProvider.create(nameSpaceAnimation), ScaledValueProvider.create(nameSpaceAnimation, 0.7f));
                    }
                    poiHeaderBlock2.nameAnim.setExitRange(ScaledValueProvider.create(poiHeaderBlock2.nameSpaceAnim, 0.3f), null);
                    PoiHeaderBlock2.TwoRangeAnimation twoRangeAnimation;
                    // With coupons, padding and coupon sinking form the two-range animation under
                    // the space animation, nameSpaceAnim is bound to that, and the coupon fade
                    // depends on the name animation and exits with it. Without coupons, padding
                    // and nameSpaceAnim form the two-range animation directly.
                    if (hasCoupons) {
                        twoRangeAnimation = new PoiHeaderBlock2.TwoRangeAnimation(poiHeaderBlock2.paddingAnim, poiHeaderBlock2.sinkAnim);
                        twoRangeAnimation.bindTo(poiHeaderBlock2.spaceAnim);
                        poiHeaderBlock2.nameSpaceAnim.bindTo(twoRangeAnimation);
                        AbstractAnimationEntity couponAnimation = poiHeaderBlock2.couponAlphaAnim;
                        AbstractAnimationEntity nameEntity = poiHeaderBlock2.nameAnim;
                        Object[] objArr11 = {nameEntity};
                        if (PatchProxy.isSupport(objArr11, couponAnimation, AbstractAnimationEntity.changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr11, couponAnimation, AbstractAnimationEntity.changeQuickRedirect, false, "");
                        } else {
                            AbstractAnimationEntity dependentAnimation = couponAnimation.dependOn(nameEntity);
                            Object[] objArr12 = {nameEntity};
                            if (PatchProxy.isSupport(objArr12, dependentAnimation, AbstractAnimationEntity.changeQuickRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr12, dependentAnimation, AbstractAnimationEntity.changeQuickRedirect, false, "");
                            } else {
                                dependentAnimation.setExitRange(SingleValueProvider.create(nameEntity), null);
                            }
                        }
                        poiHeaderBlock2.compositeAnim.add(new ValueAnimatableParent[]{poiHeaderBlock2.couponAlphaAnim});
                    } else {
                        twoRangeAnimation = new PoiHeaderBlock2.TwoRangeAnimation(poiHeaderBlock2.paddingAnim, poiHeaderBlock2.nameSpaceAnim);
                        twoRangeAnimation.bindTo(poiHeaderBlock2.spaceAnim);
                    }
                    // The linked entities join the composite set, which onScrollChanged drives
                    // with the scrolled distance and getScrollRange reads back. The pre-draw
                    // listener on the block's view is added last, after the set is complete.
                    poiHeaderBlock2.compositeAnim.add(poiHeaderBlock2.foldAlphaAnim, poiHeaderBlock2.maskAlphaAnim, poiHeaderBlock2.arrowRotateAnim, poiHeaderBlock2.activityAnim, poiHeaderBlock2.spaceAnim, twoRangeAnimation, poiHeaderBlock2.nameSpaceAnim, poiHeaderBlock2.nameAnim);
                    poiHeaderBlock2.getView().getViewTreeObserver().addOnPreDrawListener(new PoiHeaderPreDrawListener(poiHeaderBlock2));
                }
            }
        }
    }

    @Override
    public final void onShow() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Sends a view event with shop id, container type and stid each time the header is shown,
        // without the isReportable check that reportDirectTo makes.
        JudasLogger.view("").put("", this.orderManager.getReportPoiId()).put("container_type", this.orderManager.getContainerType()).put("stid", this.orderManager.stid).send();
        PoiHeaderBlock2 poiHeaderBlock2 = this.animationBlock;
        Object[] objArr2 = new Object[0];
        if (PatchProxy.isSupport(objArr2, poiHeaderBlock2, PoiHeaderBlock2.patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, poiHeaderBlock2, PoiHeaderBlock2.patchRedirect, false, "");
        }
    }

    @Override
    public final int getHeaderHeight() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue();
        }
        // The height is the action bar container's height, plus a fixed 50 dp, plus the fold
        // container's height; a missing container counts as 0, as does any view before layout. For
        // example, at density 3 before layout the result is 0 + 150 + 0 = 150 px.
        int height = this.immersedActionBarContainer == null ? 0 : this.immersedActionBarContainer.getHeight();
        int closeAreaHeight = DisplayUtils.dp2px(this.context, 50.0f);
        PoiHeaderBlock2 poiHeaderBlock2 = this.animationBlock;
        Object[] objArr2 = new Object[0];
        return height + closeAreaHeight + (PatchProxy.isSupport(objArr2, poiHeaderBlock2, PoiHeaderBlock2.patchRedirect, false, "", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr2, poiHeaderBlock2, PoiHeaderBlock2.patchRedirect, false, "")).intValue() : poiHeaderBlock2.foldContainer != null ? poiHeaderBlock2.foldContainer.getHeight() : 0);
    }

    @Override
    public final int getScrollRange() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue();
        }
        PoiHeaderBlock2 poiHeaderBlock2 = this.animationBlock;
        Object[] objArr2 = new Object[0];
        // The composite animation's current value plus getHeaderHeight; e.g. 120 + 150 = 270 px.
        return (PatchProxy.isSupport(objArr2, poiHeaderBlock2, PoiHeaderBlock2.patchRedirect, false, "", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr2, poiHeaderBlock2, PoiHeaderBlock2.patchRedirect, false, "")).intValue() : poiHeaderBlock2.compositeAnim.getCurrentValue()) + getHeaderHeight();
    }

    /**
     * Left empty; this block follows progress through the OffsetChangeListener given to
     * PoiHeaderBlock2.
     */
    @Override
    public final void onOffsetChanged(int i, int i2) {
    }

    /**
     * Receives progress values from PoiHeaderBlock2 and uses them to move and resize the logo and
     * to fade the shop name.
     */
    public final class OffsetChangeListener implements PoiHeaderBlock2.ProgressListener {
        public ChangeQuickRedirect changeQuickRedirect;

        private OffsetChangeListener() {
            Object[] objArr = {SelfDeliveryHeaderBlock.this};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            }
        }

        @Override
        public final void onProgress(float f) {
            Object[] objArr = {Float.valueOf(f)};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                return;
            }
            SelfDeliveryHeaderBlock selfDeliveryHeaderBlock = SelfDeliveryHeaderBlock.this;
            Object[] objArr2 = {Float.valueOf(f)};
            if (PatchProxy.isSupport(objArr2, selfDeliveryHeaderBlock, SelfDeliveryHeaderBlock.changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, selfDeliveryHeaderBlock, SelfDeliveryHeaderBlock.changeQuickRedirect, false, "");
                return;
            }
            // Progress is clamped to 0..1. The logo's margins come from the start/end pairs and
            // its size from the small/large pairs, each evaluated with that progress and applied
            // as relative margins.
            float progress = ScrollUtils.clamp(f, 0.0f, 1.0f);
            PoiLogoViewBlock poiLogoViewBlock = selfDeliveryHeaderBlock.shopLogoPresenter;
            Object[] objArr3 = {Float.valueOf(progress)};
            if (PatchProxy.isSupport(objArr3, poiLogoViewBlock, PoiLogoViewBlock.patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, poiLogoViewBlock, PoiLogoViewBlock.patchRedirect, false, "");
            } else {
                float logoProgress = ScrollUtils.clamp(progress, 0.0f, 1.0f);
                int leftMargin = ScrollUtils.evaluate(poiLogoViewBlock.startLeftMargin, poiLogoViewBlock.endLeftMargin, logoProgress);
                int topMargin = ScrollUtils.evaluate(poiLogoViewBlock.startTopMargin, poiLogoViewBlock.endTopMargin, logoProgress);
                int width = ScrollUtils.evaluate(poiLogoViewBlock.smallLogoWidth, poiLogoViewBlock.largeLogoWidth, logoProgress);
                int height = ScrollUtils.evaluate(poiLogoViewBlock.smallLogoHeight, poiLogoViewBlock.largeLogoHeight, logoProgress);
                TextViewUtils.setRelativeMargins(poiLogoViewBlock.blockView, leftMargin, topMargin, -1, -1);
                TextViewUtils.setSize(poiLogoViewBlock.blockView, width, height);
            }
            // the shop name fades out over the first half of the progress
            float nameAlpha = 1.0f - (2.0f * progress);
            // For example, progress 0.25 gives alpha 0.5, while 0.5 and above give 0.
            if (nameAlpha < 0.0f) {
                nameAlpha = 0.0f;
            }
            selfDeliveryHeaderBlock.shopNameView.setAlpha(nameAlpha);
            // Visibility flips only between VISIBLE and INVISIBLE, so the name keeps its layout
            // space; a name that is GONE stays GONE.
            int visibility = selfDeliveryHeaderBlock.shopNameView.getVisibility();
            if (nameAlpha == 0.0f && visibility == View.VISIBLE) {
                selfDeliveryHeaderBlock.shopNameView.setVisibility(View.INVISIBLE);
            } else if (nameAlpha != 0.0f && visibility == View.INVISIBLE) {
                selfDeliveryHeaderBlock.shopNameView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Logo block whose clicks tell listener and, when the clicked view is the logo layout itself,
     * report through reportDirectTo.
     */
    public final class LogoClickPresenter extends PoiLogoViewBlock {
        public ChangeQuickRedirect changeQuickRedirect;

        public LogoClickPresenter(@NonNull Context context, @NonNull View view) {
            super(context, view);
            Object[] objArr = {SelfDeliveryHeaderBlock.this, context, view};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            }
        }

        @Override
        public final void onPoiLogoClick(View view) {
            Object[] objArr = {view};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                return;
            }
            if (SelfDeliveryHeaderBlock.this.listener != null) {
                SelfDeliveryHeaderBlock.this.listener.onShopLogoClick();
            }
            if (view.getId() == R.id.shop_logo_layout) {
                SelfDeliveryHeaderBlock.reportDirectTo(SelfDeliveryHeaderBlock.this, "0");
            }
        }
    }

    /**
     * Turns touches on closeView into a close: a single tap, or a fast, long, mostly vertical
     * upward fling, calls dismiss.
     */
    public final class HeaderGestureListener implements View.OnTouchListener {
        public ChangeQuickRedirect changeQuickRedirect;
        private GestureDetector gestureDetector;

        private HeaderGestureListener() {
            Object[] objArr = {SelfDeliveryHeaderBlock.this};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                return;
            }
            this.gestureDetector = new GestureDetector(SelfDeliveryHeaderBlock.this.context, new GestureDetector.SimpleOnGestureListener() {
                public ChangeQuickRedirect changeQuickRedirect;
                // Negative because upward motion has negative velocity on Android's y axis. At
                // density 2, for instance, a fling must move upward faster than 16 px/s and travel
                // more than 64 px.
                private int flingVelocityThreshold = (-DisplayUtils.dp2px(SelfDeliveryHeaderBlock.this.context, 8.0f));
                private int swipeDistanceThreshold = DisplayUtils.dp2px(SelfDeliveryHeaderBlock.this.context, 32.0f);

                @Override
                public final boolean onSingleTapUp(MotionEvent motionEvent) {
                    Object[] objArr = {motionEvent};
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
                    }
                    dismiss();
                    return true;
                }

                // Returning true from onDown lets the detector go on to report the tap or fling of
                // the same gesture.
                @Override
                public final boolean onDown(MotionEvent motionEvent) {
                    return true;
                }

                // Scroll moves report true, so onTouch tells the view those events were handled.
                @Override
                public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
                    return true;
                }

                @Override
                public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
                    Object[] objArr = {motionEvent, motionEvent2, Float.valueOf(f), Float.valueOf(f2)};
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
                    }
                    try {
                        // an upward fling that is mostly vertical closes the page
                        if (f2 < this.flingVelocityThreshold) {
                            // The vertical distance must exceed both 32 dp and the horizontal
                            // distance; e.g. 100 px up and 40 px across closes, but 40 px up and
                            // 100 px across does not.
                            float abs = Math.abs(motionEvent.getY() - motionEvent2.getY());
                            float abs2 = Math.abs(motionEvent.getX() - motionEvent2.getX());
                            if (abs > this.swipeDistanceThreshold && abs > abs2) {
                                dismiss();
                                return true;
                            }
                        }
                    } catch (Throwable th) {
                        // Any error while measuring is logged, and the fling then falls through to
                        // the default handling.
                        LogUtils2.log(th);
                    }
                    return super.onFling(motionEvent, motionEvent2, f, f2);
                }

                // Runs the header's close callback with closeView, then sends a click event with
                // shop id, container type and stid; no isReportable check is made.
                private void dismiss() {
                    Object[] objArr = new Object[0];
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                        return;
                    }
                    SelfDeliveryHeaderBlock.this.closeCallback.onClick(SelfDeliveryHeaderBlock.this.closeView);
                    JudasLogger.click("").put("", SelfDeliveryHeaderBlock.this.orderManager.getReportPoiId()).put("container_type", SelfDeliveryHeaderBlock.this.orderManager.getContainerType()).put("stid", SelfDeliveryHeaderBlock.this.orderManager.stid).send();
                }
            });
        }

        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            Object[] objArr = {view, motionEvent};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
            }
            // Every touch on closeView goes to the detector, and its result decides whether the
            // event counts as handled.
            return this.gestureDetector.onTouchEvent(motionEvent);
        }
    }
}

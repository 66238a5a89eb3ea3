/*
 * Inflates a restaurant header whose content can be folded or expanded, and builds the animations
 * driven by a scroll offset. createView must run before the other members are used: it looks up
 * the views, creates the PoiHeaderBlock sub-block and the CouponStatsReporter, and builds the
 * alpha, rotation, padding and spacer animations. The expanded flag is shared. The scroll
 * container's touch listener lets content scroll only while it is true, and clears it on a long
 * upward drag at the scroll limit. Taps on the folded area ask the ViewStateListener to expand.
 * The nested animation classes turn a (value, range) pair into a ratio, a padding or an alpha, and
 * FoldAnimation passes its ratio on to the ProgressListener.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import com.meituan.robust.ChangeQuickRedirect;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.interfaces.ViewStateListener;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.framework.BaseBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.utils.ClickTouchListener;
import com.sankuai.waimai.business.restaurant.poicontainer.utils.PoiLogUtils;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.helper.CouponExchangeHelper;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.widget.PoiCouponView;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.widget.PoiExchangeCouponView;
import com.sankuai.waimai.business.restaurant.poicontainer.views.TouchableLinearLayout;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ScrollUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.domain.core.poi.ActivityItem;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.widget.scrollview.FixedScrollView;
import com.sankuai.waimai.platform.widget.valueanimatable.impl.AbstractAnimationEntity;
import com.sankuai.waimai.platform.widget.valueanimatable.impl.AlphaAnimationEntity;
import com.sankuai.waimai.platform.widget.valueanimatable.impl.AnimationEntitySet;
import com.sankuai.waimai.platform.widget.valueanimatable.impl.EmptyAnimationEntity;
import com.sankuai.waimai.platform.widget.valueanimatable.impl.RotationAnimationEntity;
import com.sankuai.waimai.platform.widget.valueanimatable.impl.ViewAnimationEntity;
import com.sankuai.waimai.platform.widget.valueanimatable.impl.ViewListAnimationEntity;
import com.sankuai.waimai.platform.widget.valueanimatable.impl.valueprovider.SingleValueProvider;
import com.sankuai.waimai.platform.widget.valueanimatable.interfaces.ValueElement;
import com.sankuai.waimai.platform.widget.valueanimatable.interfaces.ValueProvider;
import com.sankuai.waimai.platform.widget.valueanimatable.widget.AlphaAnimationTextView;
import com.sankuai.waimai.platform.widget.valueanimatable.widget.ChildAlphaLinearLayout;

import java.util.Iterator;
import java.util.List;

/**
 * Poi头部block使用2
 */
public final class PoiHeaderBlock2 extends BaseBlock {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Receives the fold progress from FoldAnimation: each ratio passed to setRatio, and 0 on
     * reset.
     */
    public interface ProgressListener {
        void onProgress(float progress);
    }
    // Widgets
    FixedScrollView scrollContainer;
    TouchableLinearLayout expandContainer;
    View foldContainer;
    TextView activityCountView;
    AlphaAnimationTextView poiNameView;
    ImageView promoteIconView;
    ImageView promoteBgView;
    ChildAlphaLinearLayout activityContainer;
    ViewGroup foldActivityContainer;
    View activityParentContainer;
    ImageView arrowFoldView;

    // External dependency
    @NonNull
    ViewStateListener viewStateListener;
    @NonNull
    ProgressListener progressListener;
    @NonNull
    OrderManager orderManager;
    /**
     * When false, taps on the folded area are ignored entirely, including the coupon click
     * tracking and the report.
     */
    boolean foldEnabled = true;

    // Composite
    PoiHeaderBlock headerBlock;
    private View arrowContainer;
    View promoteMaskView;

    // Animation
    FoldAnimation paddingAnim;
    ScrollOffsetAnimation nameSpaceAnim;
    CouponAlphaAnimation couponAlphaAnim;
    ViewAnimationEntity activityAnim;
    ViewListAnimationEntity sinkAnim;
    ViewAnimationEntity nameAnim;
    EmptyAnimationEntity spaceAnim;
    AlphaAnimationEntity maskAlphaAnim;
    AlphaAnimationEntity foldAlphaAnim;
    AlphaAnimationEntity arrowAlphaAnim;
    RotationAnimationEntity arrowRotateAnim;
    AnimationEntitySet compositeAnim;
    /**
     * While true, the scroll container may scroll, and an upward drag at the scroll limit or a tap
     * on the arrow asks the listener to collapse.
     */
    boolean expanded = false;
    private ImageView arrowView;

    // Misc
    Activity hostActivity;
    CouponStatsReporter couponReporter;
    int headerIndex;
    private String poiTag;
    private Activity rootActivity;
    private int logoSinkMinHeight;

    /**
     * Only stores the dependencies and reads the minimum logo sink height from resources; views
     * and animations are created later, in createView.
     */
    public PoiHeaderBlock2(@NonNull Activity activity,
                           @NonNull ViewStateListener viewStateListener,
                           String poiTag,
                           @NonNull ProgressListener progressListener,
                           OrderManager orderManager) {
        this.rootActivity = activity;
        this.hostActivity = activity;
        this.progressListener = progressListener;
        this.orderManager = orderManager;
        this.compositeAnim = new AnimationEntitySet();
        this.viewStateListener = viewStateListener;
        logoSinkMinHeight = hostActivity.getResources().getDimensionPixelSize(R.dimen.wm_restaurant_header_logo_sink_height_min);
        this.poiTag = poiTag;
    }

    @Override
    public final View createView(@NonNull LayoutInflater inflater, ViewGroup containerView) {

        // The view is inflated with attachToRoot false, so the caller decides where the returned
        // view is added.
        View view = inflater.inflate(R.layout.wm_restaurant_self_delivery_header_anim_info, containerView, false);

        scrollContainer = (FixedScrollView) view.findViewById(R.id.scroll_container);

        // 滚动到临界点后禁止内部滚动
        scrollContainer.setOnTouchListener(new View.OnTouchListener() {
            int downY;
            int downScrollY;
            // A drag must exceed 15dp, converted to pixels, before it counts as a collapse
            // gesture, e.g. 30px at a density of 2.
            int threshold = DisplayUtils.dp2px(hostActivity.getApplicationContext(), 15.0f);

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The raw screen Y and the scroll position at touch-down let each move
                        // tell whether the content actually scrolled since then.
                        downY = (int) event.getRawY();
                        downScrollY = v.getScrollY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int moveY = (int) event.getRawY();
                        // Positive when the finger has moved up: down at 500 and now at 460 gives
                        // 40.
                        int deltaY = downY - moveY;

                        // 向上滚动且到达临界点
                        final int headerHeight = v.getHeight();
                        int scrollY = v.getScrollY();


                        ViewGroup container = scrollContainer;
                        int count = container.getChildCount();
                        View contentTail = container.getChildAt(count - 1);

                        // Distance from the visible bottom to the end of the last child; zero or
                        // less means the content is at its end, e.g. child bottom 800, height 600
                        // and scrollY 200 give 0.
                        int remainDistance = contentTail.getBottom() - (headerHeight + scrollY);

                        // A collapse needs an upward drag while expanded during which scrollY
                        // stayed at its touch-down value, meaning the drag did not scroll the
                        // content.
                        if (deltaY > 0 && expanded && scrollY == downScrollY) {
                            // At the top, the content must also fit without scrolling; otherwise
                            // the upward drag is treated as ordinary scrolling.
                            if (scrollY == 0) {
                                if (remainDistance <= 0 && deltaY > threshold) {
                                    viewStateListener.setEmpty(true);
                                    expanded = false;
                                }
                            } else if (deltaY > threshold) {
                                viewStateListener.setEmpty(true);
                                expanded = false;
                            }
                        }

                        break;
                }
                // Consuming the event while not expanded keeps the scroll container from
                // scrolling; while expanded it returns false, so normal scrolling proceeds.
                return !expanded; // expanded才向上滚动
            }
        });

        // sub component
        headerBlock = new PoiHeaderBlock(hostActivity, view, orderManager);


        expandContainer = (TouchableLinearLayout) view.findViewById(R.id.layout_shop_header_expand_container);

        foldActivityContainer = (ViewGroup) view.findViewById(R.id.layout_poi_activity_container_fold);
        arrowFoldView = (ImageView) view.findViewById(R.id.view_shop_activity_arrow_fold);
        arrowView = (ImageView) view.findViewById(R.id.view_shop_activity_arrow);
        arrowContainer = view.findViewById(R.id.view_shop_activity_arrow_container);
        arrowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow only acts while expanded and asks the listener to collapse; unlike the
                // drag gesture, it does not clear expanded itself.
                if (expanded) {
                    viewStateListener.setEmpty(true);
                }
            }
        });

        activityCountView = (TextView) view.findViewById(R.id.tv_activity_count);
        poiNameView = (AlphaAnimationTextView) view.findViewById(R.id.txt_poi_name);

        // couponReporter is created here, so the fold tap handler and onDestroy depend on
        // createView having run.
        couponReporter = new CouponStatsReporter(rootActivity, view, orderManager, poiTag);

        promoteBgView = (ImageView) view.findViewById(R.id.img_shop_promote_bg);
        promoteIconView = (ImageView) view.findViewById(R.id.img_shop_promote_icon);
        foldContainer = view.findViewById(R.id.layout_shop_header_fold_container);
        foldContainer.setOnTouchListener(new ClickTouchListener(hostActivity) {
            @Override
            public final void onTap(View view, MotionEvent event) {
                if (!foldEnabled) {
                    return;
                }
                // a tap that lands on an exchange coupon is reported separately
                if (!couponReporter.exchangeViews.isEmpty()) {
                    float rawX = event.getRawX();
                    float rawY = event.getRawY();
                    Iterator<PoiExchangeCouponView> iterator = couponReporter.exchangeViews.iterator();
                    while (iterator.hasNext()) {
                        if (TextViewUtils.isTouchInView(iterator.next(), rawX, rawY)) {
                            CouponExchangeHelper.trackCouponClick();
                            break;
                        }
                    }
                }
                // Every accepted tap expands the header and reports, whether or not it landed on a
                // coupon.
                viewStateListener.setExpanded(true);
                PoiLogUtils.report(headerIndex, orderManager.getPoiId(), orderManager.source, orderManager.stid);
            }
        });

        // The fold container, promotion background and fold arrow fade from opaque to transparent,
        // while the expanded arrow fades in and the mask fades in.
        foldAlphaAnim = new AlphaAnimationEntity(1.0f, 0.0f,
                foldContainer, promoteBgView, arrowFoldView);
        arrowAlphaAnim = new AlphaAnimationEntity(0.0f, 1.0f, arrowView);

        promoteMaskView = view.findViewById(R.id.img_shop_promote_mask);
        maskAlphaAnim = new AlphaAnimationEntity(0.0f, 1.0f, promoteMaskView);
        // The expanded arrow turns from 0 to -180 degrees, a half turn.
        arrowRotateAnim = new RotationAnimationEntity(0, -180, arrowView);

        activityContainer = (ChildAlphaLinearLayout) view.findViewById(R.id.layout_poi_activity_container);
        activityParentContainer = view.findViewById(R.id.layout_poi_activity_parent_container);

        activityContainer.setMinVisibleChildCount(0);
        activityAnim = new ViewAnimationEntity(activityContainer);

        spaceAnim = new EmptyAnimationEntity();

        sinkAnim = new ViewListAnimationEntity();
        // Animates the view with id layout_header_padding; each ratio it receives also reaches
        // progressListener through FoldAnimation.
        paddingAnim = new FoldAnimation(view, R.id.layout_header_padding);
        nameSpaceAnim = new ScrollOffsetAnimation(view.findViewById(R.id.layout_poi_name_space));
        nameAnim = new ViewAnimationEntity(poiNameView);
        couponAlphaAnim = new CouponAlphaAnimation(hostActivity);

        return view;
    }

    /**
     * Appends one PromotionBlock bound to the promotion, limits it to maxLines, and never
     * highlights it.
     */
    void addPromotionInfo(ViewGroup poiPromotionContainer, Poi.PromotionInfoA promotion, boolean isInFoldMode, int maxLines) {
        PromotionBlock promotionBlock = new PromotionBlock(hostActivity);
        poiPromotionContainer.addView(promotionBlock.createView(poiPromotionContainer));
        promotionBlock.bindPromotion(promotion);
        promotionBlock.setMaxLines(maxLines);
        promotionBlock.setHighlight(false);
    }

    /**
     * A negative max means no limit, and a null or empty list adds nothing. Null entries are
     * skipped but still count toward max, so max 2 over [a, null, c] adds only a.
     */
    void addActivityItems(ViewGroup containerView, List<ActivityItem> itemList, int max, boolean isInFoldMode, int maxLines) {
        int size = 0;
        if (CollectionUtils2.isNotEmpty(itemList)) {
            if (max < 0) {
                size = itemList.size();
            } else {
                size = Math.min(max, itemList.size());
            }
            for (int i = 0; i < size; i++) {
                ActivityItem item = itemList.get(i);
                if (item == null) {
                    continue;
                }
                addActivityItem(containerView, item, isInFoldMode, maxLines);
            }
        }
    }

    /**
     * The item view is added to the container before it is bound, and items are highlighted only
     * outside fold mode.
     */
    void addActivityItem(ViewGroup containerView, ActivityItem activityItem, boolean isFoldMode, int maxLines) {
        ActivityItemView activityItemBlock = new ActivityItemView(hostActivity);
        containerView.addView(activityItemBlock.inflateView(containerView));

        activityItemBlock.bindItem(activityItem);
        activityItemBlock.setMaxLines(maxLines);
        activityItemBlock.setHighlight(!isFoldMode);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        couponReporter.couponHelper.unregister();
    }

    /**
     * Splits one offset between two animations. The header FoldAnimation takes the ratio, and
     * whatever part of the offset its scaled end value does not cover is added to the second
     * animation's start value.
     */
    public static final class TwoRangeAnimation extends AbstractAnimationEntity {
        @NonNull
        private FoldAnimation headerAnim;
        @NonNull
        private AbstractAnimationEntity rangeAnim;

        /**
         * Makes this object the parent of both children and registers one single-value provider
         * for each of them.
         */
        public TwoRangeAnimation(@NonNull FoldAnimation headerAnim,
                                 @NonNull AbstractAnimationEntity rangeAnim) {
            this.headerAnim = headerAnim;
            this.rangeAnim = rangeAnim;
            headerAnim.setParent(this);
            rangeAnim.setParent(this);

            // 绑定代理
            setValueProviders(SingleValueProvider.create(headerAnim),
                    SingleValueProvider.create(rangeAnim));
        }


        @Override
        public final void reset() {
            this.headerAnim.startAnimation();
            this.rangeAnim.startAnimation();
        }


        @Override
        public final void onValueChanged(int value, int rangeValue) {
            // A zero or negative range gives no usable ratio, so the offset is ignored.
            if (rangeValue <= 0) {
                return;
            }
            // For example, value 60 with range 120 gives ratio 0.5; with a header end value of 80,
            // y is 40, and the remaining 20 is added to the range animation's start value.
            float ratio = value / (float) rangeValue;
            headerAnim.setRatio(ratio);
            int y = (int) (headerAnim.getEndValue() * ratio);
            int remain = value - y;
            rangeAnim.setValue(rangeAnim.getStartValue() + remain);
            LogUtils2.log("TwoRangeAnimationEntity", "offset / range = %d / %d;  ratio = %.3f", value, rangeValue, ratio);
        }
    }

    /**
     * 优惠券渐显动画
     */
    public static final class CouponAlphaAnimation extends AbstractAnimationEntity {
        /**
         * Assigned from outside this class; while it is null, every alpha update does nothing.
         */
        List<PoiCouponView> coupons;

        public CouponAlphaAnimation(Context context) {
            setContentAlpha(DisplayUtils.dp2px(context, 25.0F));
        }

        private void setContentAlpha(float alpha) {
            if (coupons != null) {
                for (PoiCouponView coupon : coupons) {
                    if (coupon != null) {
                        coupon.setContentAlpha(alpha);
                    }
                }
            }
        }

        @Override
        public final void reset() {
            setContentAlpha(0.f);
        }

        @Override
        public final void onValueChanged(int offset, int range) {
            // Guards the division, since a zero range would give an infinite or NaN alpha; offset
            // 30 of range 120 gives alpha 0.25.
            if (range == 0) {
                return;
            }
            setContentAlpha(offset / (float) range);
        }
    }

    /**
     * Moves the name spacer from the top of the folded activity container towards the poi name height.
     */
    public final class ScrollOffsetAnimation extends AbstractAnimationEntity {
        /**
         * Stays 0 in this class, so the offset top equals the top of the folded activity
         * container.
         */
        private int startOffset = 0;
        private View scrollView;

        public ScrollOffsetAnimation(View scrollView) {
            this.scrollView = scrollView;
            // The provider's value is the distance to travel: the name height minus the offset
            // top. It has no elements, and the second provider slot is null.
            setValueProviders(new ValueProvider() {
                @Override
                public final int getValue(ValueElement target) {
                    return getHeaderHeight() - getOffsetTop();
                }

                @Override
                public final List<ValueElement> getElements() {
                    return null;
                }
            }, null);
        }

        /**
         * Falls back to 0 when the container reference is null.
         */
        int getOffsetTop() {
            if (foldActivityContainer == null) {
                return 0;
            }
            return startOffset + foldActivityContainer.getTop();
        }

        /**
         * Falls back to 0 when the name view reference is null.
         */
        int getHeaderHeight() {
            if (poiNameView == null) {
                return 0;
            }
            return poiNameView.getHeight();
        }

        @Override
        public final void reset() {
            // Reset puts the spacer's top padding back at the offset top, the folded position.
            TextViewUtils.updatePadding(scrollView, Integer.MIN_VALUE, getOffsetTop());
        }

        @Override
        public final void onValueChanged(int value, int rangeValue) {
            if (rangeValue == 0) {
                return;
            }
            // Moves the top padding from the offset top toward the name height by value/range;
            // e.g. value 40 of 80 gives the fraction 0.5 between bounds 30 and 50.
            int paddingTop = ScrollUtils.interpolate(getOffsetTop(), getHeaderHeight(), value / (float)rangeValue);
            TextViewUtils.updatePadding(scrollView, Integer.MIN_VALUE, paddingTop);
        }
    }

    /**
     * Passes each ratio on to progressListener, so the listener sees 0 on reset and then every
     * ratio a parent such as TwoRangeAnimation sets.
     */
    public final class FoldAnimation extends ViewAnimationEntity {
        public FoldAnimation(View scrollView, int propertyId) {
            super(scrollView, propertyId);
        }

        @Override
        public final void reset() {
            super.reset();
            progressListener.onProgress(0.f);
        }

        @Override
        public final void setRatio(float ratio) {
            super.setRatio(ratio);
            progressListener.onProgress(ratio);
        }

        @Override
        public final void onValueChanged(int value, int rangeValue) {
            super.onValueChanged(value, rangeValue);
        }
    }
}

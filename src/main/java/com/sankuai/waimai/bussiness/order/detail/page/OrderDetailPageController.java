/*
 * Drives the order-detail page's drag-to-expand behaviour: the object registers itself on the drag
 * layout and turns each expand ratio from 0 to 1 into alpha, visibility and top margins for the
 * title, sub view, recommend views and image, and into the action bar's ratio. Most view fields
 * are assigned from outside after construction, and the package's listener classes read and write
 * its fields directly, so all of them share one state. bindOrderData fills the title and schedules
 * image measurement, while applyExpandState sets bottomOffset and the drag mode. getContentHeight
 * depends on that offset and feeds the margins computed by the methods here and by
 * ImageLayoutListener.
 */
package com.sankuai.waimai.bussiness.order.detail.page;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.detail.childblock.actionbar.ActionBarBlock;
import com.sankuai.waimai.bussiness.order.detail.childblock.newrecommendproduct.RecommendProductBlock;
import com.sankuai.waimai.bussiness.order.detail.childblock.operatebtn.OperateButtonBlock;
import com.sankuai.waimai.bussiness.order.detail.controller.FloatingHongbaoController;
import com.sankuai.waimai.bussiness.order.detail.controller.OrderStatusController;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderDetailResponse;
import com.sankuai.waimai.bussiness.order.detail.platform.OrderDetailShareData;
import com.sankuai.waimai.bussiness.order.detail.widget.CustomDragExpandLayout;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.modular.eventbus.sharedata.ShareDataManager;
import com.sankuai.waimai.platform.widget.dragexpandlayout.manager.DefaultScrollViewManager;
import com.sankuai.waimai.platform.widget.dragexpandlayout.manager.ExpandRatioChangeListener;
import com.sankuai.waimai.platform.widget.dragexpandlayout.manager.ExpandStatusChangeListener;

public final class OrderDetailPageController implements ExpandStatusChangeListener, ExpandRatioChangeListener {

    /**
     * Static redirect slot checked at the start of every method. When it is set and
     * PatchProxy.isSupport accepts the call, the arguments are dispatched through it and the
     * normal body is skipped. The nested checks inside onExpandRatioChanged and bindOrderData can
     * each skip just one step.
     */
    public static ChangeQuickRedirect quickRedirect;
    public Context context;
    public CustomDragExpandLayout dragLayout;
    private ScrollView scrollView;
    public ActionBarBlock actionBar;
    TextView titleView;
    public View recommendView;
    public ViewGroup recommendLayout;
    private boolean hasRecommend;
    View subView;
    OperateButtonBlock.ButtonActionListener operateListener;
    /**
     * Resting top margin of recommendView, set by applyExpandState. It is the start point of the
     * ratio motion and of RecommendAnimationListener's animations.
     */
    public int expandedTop;
    /**
     * True when the last applyExpandState enabled dragging; ImageLayoutListener reads it to choose
     * how to place the image.
     */
    boolean canIntercept;
    public int recommendSpacing;
    private int recommendOffset;
    public int topSpacing;
    public int headerHeight;
    /**
     * Image top margin at ratio 1, derived by ImageLayoutListener from the target height and
     * threshold.
     */
    int imageOffsetY;
    /**
     * 0.67 of the screen height, fixed at construction; getContentHeight subtracts the bottom
     * offset from it.
     */
    private int maxContentHeight;
    public ImageView imageView;
    public RecommendProductBlock recommendProduct;
    public View recommendContentView;
    /**
     * Intrinsic drawable size recorded by ImageLayoutListener. It stays zero until the image has
     * been measured, which onExpandStatusChanged checks before restoring the size.
     */
    int imageOriginalWidth;
    public int imageOriginalHeight;
    public int imageTop;
    public int imageSpacing;
    /**
     * Size the image shrinks to at ratio 1. The height starts as a dp value and is replaced by an
     * aspect-kept value once the drawable is measured.
     */
    int imageTargetWidth;
    int imageTargetHeight;
    /**
     * Target heights above this value pull imageOffsetY up by half the excess.
     */
    int imageThresholdHeight;
    public int collapsedHeight;
    public int bottomBarHeight;
    public int bottomOffset;
    FloatingHongbaoController controller;
    OrderStatusController actionHandler;
    /**
     * These animators are stored here but created and cancelled by RecommendAnimationListener,
     * which cancels both before making a new one.
     */
    ValueAnimator collapseAnimator;
    ValueAnimator expandAnimator;


    /**
     * Contract for receivers of expand status changes; ActionBarResetCallback implements it.
     */
    public interface ExpandStatusCallback {
        void onExpandChanged(boolean isLayoutExpand);
    }

    /**
     * Stores the views, converts the fixed dp spacings to pixels, and hooks this object to the
     * drag layout through a DefaultScrollViewManager around the scroll view and both listeners. If
     * a redirect handles the call, it returns before any field is set. Registration is skipped
     * when the drag layout or scroll view is null, so no ratio callbacks arrive then.
     */
    public OrderDetailPageController(Activity activity, CustomDragExpandLayout customDragExpandLayout, ScrollView scrollView) {
        Object[] objArr = {activity, customDragExpandLayout, scrollView};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dc9022205c204a98f2453481804ab0aa", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dc9022205c204a98f2453481804ab0aa");
            return;
        }
        this.collapsedHeight = 104;
        this.recommendOffset = 96;
        // The application context, not the activity, is kept for resources and unit conversion.
        this.context = activity.getApplicationContext();
        this.scrollView = scrollView;
        this.dragLayout = customDragExpandLayout;
        this.headerHeight = DisplayUtils.dp2px(this.context, 36.0f);
        this.topSpacing = DisplayUtils.dp2px(this.context, 4.0f);
        this.imageSpacing = DisplayUtils.dp2px(this.context, 4.0f);
        this.recommendSpacing = DisplayUtils.dp2px(this.context, 4.0f);
        if (customDragExpandLayout != null && this.scrollView != null) {
            customDragExpandLayout.setScrollViewManager(new DefaultScrollViewManager(this.scrollView));
            customDragExpandLayout.setExpandStatusChangeListener(this);
            customDragExpandLayout.setExpandRatioChangeListener(this);
        }
        this.imageTargetWidth = DisplayUtils.dp2px(this.context, 25.0f);
        this.imageTargetHeight = DisplayUtils.dp2px(this.context, 28.0f);
        this.imageThresholdHeight = DisplayUtils.dp2px(this.context, 30.0f);
        // OrderStatusController is built from the URL in the activity's shared order-detail data;
        // OrderActionClickListener uses it to fetch history.
        this.actionHandler = new OrderStatusController(activity, ShareDataManager.get(activity, OrderDetailShareData.class).url);
        // For example, a 2000 px screen gives 1340.
        this.maxContentHeight = (int) (0.67f * DisplayUtils.getScreenHeight(activity));
    }

    /**
     * Acts only on the non-expanded status: it hides the title and sub view and returns the image
     * to its measured original size, undoing any shrinking that updateImageLayout applied above
     * ratio 0.5. A true status does nothing here, and onExpandRatioChanged shows the views again.
     */
    @Override
    public final void onExpandStatusChanged(boolean isLayoutExpand) {
        Object[] objArr = {new Byte(isLayoutExpand ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3f71f1162b18b010a42d9ee612a84001", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3f71f1162b18b010a42d9ee612a84001");
            return;
        }
        if (!isLayoutExpand) {
            if (this.titleView != null) {
                this.titleView.setVisibility(View.GONE);
            }
            if (this.subView != null) {
                this.subView.setVisibility(View.GONE);
            }
            // This step is skipped until ImageLayoutListener has measured a positive size, so an
            // unmeasured image keeps its current size.
            if (this.imageView != null && this.imageOriginalWidth > 0 && this.imageOriginalHeight > 0) {
                ViewGroup.LayoutParams layoutParams = this.imageView.getLayoutParams();
                if (layoutParams.width != this.imageOriginalWidth) {
                    layoutParams.width = this.imageOriginalWidth;
                }
                if (layoutParams.height != this.imageOriginalHeight) {
                    layoutParams.height = this.imageOriginalHeight;
                }
                this.imageView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Receives the drag ratio from 0 to 1 and runs four steps in order. First it notifies the
     * operate button listener and fades the title and sub view to alpha = ratio; then it moves and
     * fades recommendView. Next it resizes and moves the image and action bar, and finally it
     * moves and fades recommendLayout.
     */
    @Override
    public final void onExpandRatioChanged(float ratio) {
        Object[] objArr = {Float.valueOf(ratio)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "358d82ac6b1d524b215196b186f03473", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "358d82ac6b1d524b215196b186f03473");
            return;
        }
        if (this.operateListener != null) {
            this.operateListener.onLayoutDragged();
        }
        if (this.titleView != null) {
            if (this.titleView.getVisibility() == View.GONE) {
                this.titleView.setVisibility(View.VISIBLE);
            }
            this.titleView.setAlpha(ratio);
        }
        if (this.subView != null) {
            if (this.subView.getVisibility() == View.GONE) {
                this.subView.setVisibility(View.VISIBLE);
            }
            this.subView.setAlpha(ratio);
        }
        Object[] objArr2 = {Float.valueOf(ratio)};
        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "0605b287fb1e6b8c541d64f389e8591a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "0605b287fb1e6b8c541d64f389e8591a");
        } else {
            // At ratio 1, recommendView is removed. Between 0.5 and 1 it fades out linearly, e.g.
            // ratio 0.75 gives alpha 1 - 0.25/0.5 = 0.5, and at 0.5 or below it is opaque.
            // recommendView is read without a null check, so it must be assigned before any ratio
            // callback.
            if (Float.compare(ratio, 1.0f) == 0) {
                if (this.recommendView.getVisibility() == View.VISIBLE) {
                    this.recommendView.setVisibility(View.GONE);
                }
                if (this.recommendView.getAlpha() != 0.0f) {
                    this.recommendView.setAlpha(0.0f);
                }
            } else if (Float.compare(ratio, 0.5f) > 0) {
                if (this.recommendView.getVisibility() == View.GONE) {
                    this.recommendView.setVisibility(View.VISIBLE);
                }
                this.recommendView.setAlpha(1.0f - ((ratio - 0.5f) / 0.5f));
            } else {
                if (this.recommendView.getVisibility() == View.GONE) {
                    this.recommendView.setVisibility(View.VISIBLE);
                }
                if (this.recommendView.getAlpha() != 1.0f) {
                    this.recommendView.setAlpha(1.0f);
                }
            }
            // The view rises from expandedTop by ratio times the travel distance, which is the
            // content height minus dp2px(104). For example, content 1190 and dp2px(104)=312 give a
            // travel of 878, so ratio 0.5 raises it by 439.
            setViewTopMargin(this.recommendView, this.expandedTop - ((int) ((getContentHeight() - DisplayUtils.dp2px(this.context, 104.0f)) * ratio)));
        }
        updateImageLayout(ratio, true);
        Object[] objArr3 = {Float.valueOf(ratio)};
        ChangeQuickRedirect changeQuickRedirect3 = quickRedirect;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "a0118dee1a290c59e86c1a75e8fb97b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "a0118dee1a290c59e86c1a75e8fb97b5");
        } else if (this.recommendLayout != null && this.recommendProduct != null) {
            // This step uses the same fade thresholds as recommendView, but only runs when both
            // the layout and recommendProduct exist.
            if (Float.compare(ratio, 1.0f) == 0) {
                if (this.recommendLayout.getVisibility() == View.VISIBLE) {
                    this.recommendLayout.setVisibility(View.GONE);
                }
                if (this.recommendLayout.getAlpha() != 0.0f) {
                    this.recommendLayout.setAlpha(0.0f);
                }
            }
            if (Float.compare(ratio, 0.5f) > 0) {
                if (this.recommendLayout.getVisibility() == View.GONE) {
                    this.recommendLayout.setVisibility(View.VISIBLE);
                }
                this.recommendLayout.setAlpha(1.0f - ((ratio - 0.5f) / 0.5f));
            } else {
                if (this.recommendLayout.getVisibility() == View.GONE) {
                    this.recommendLayout.setVisibility(View.VISIBLE);
                }
                if (this.recommendLayout.getAlpha() != 1.0f) {
                    this.recommendLayout.setAlpha(1.0f);
                }
            }
            // The layout starts at topSpacing + content height - bottomBarHeight, the value
            // applyExpandState sets, and rises over the same travel distance as recommendView.
            setViewTopMargin(this.recommendLayout, this.topSpacing + getContentHeight() - this.bottomBarHeight - ((int) ((getContentHeight() - DisplayUtils.dp2px(this.context, 104.0f)) * ratio)));
            // The recommend product block follows the same ratio.
            this.recommendProduct.updateExpandRatio(ratio);
        }
    }

    /**
     * Resizes and moves the image for a ratio and forwards the ratio to the action bar. With
     * checkImageVisibility false, the action bar is told the image is visible whatever its state;
     * ImageLayoutListener passes false while it keeps the image hidden.
     */
    void updateImageLayout(float ratio, boolean checkImageVisibility) {
        boolean imageVisible;
        Object[] objArr = {Float.valueOf(ratio), new Byte(checkImageVisibility ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "64e481973d46952379aba03e97304419", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "64e481973d46952379aba03e97304419");
            return;
        }
        if (this.imageView != null) {
            // Past the halfway point the image shrinks towards its target size.
            if (Float.compare(ratio, 0.5f) > 0) {
                ViewGroup.LayoutParams layoutParams = this.imageView.getLayoutParams();
                // Maps ratio 0.5..1 onto 0..1; below 0.5 the size is left as it was.
                float progress = (ratio - 0.5f) * 2.0f;
                // Linear shrink from the original size to the target, e.g. original 100, target 50
                // and ratio 0.75 give progress 0.5 and width 75.
                layoutParams.width = (int) (((float) this.imageOriginalWidth) - (progress * ((float) (this.imageOriginalWidth - this.imageTargetWidth))));
                layoutParams.height = (int) (((float) this.imageOriginalHeight) - (progress * ((float) (this.imageOriginalHeight - this.imageTargetHeight))));
                this.imageView.setLayoutParams(layoutParams);
            }
            // The top margin goes from imageTop at ratio 0 to imageOffsetY at ratio 1.
            setViewTopMargin(this.imageView, this.imageTop - ((int) (((float) (this.imageTop - this.imageOffsetY)) * ratio)));
        }
        if (this.actionBar != null) {
            ActionBarBlock actionBarBlock = this.actionBar;
            if (!checkImageVisibility) {
                imageVisible = true;
            } else {
                // With the flag set, imageView is read without a null check, so callers passing
                // true need it assigned.
                imageVisible = this.imageView.getVisibility() == View.VISIBLE;
            }
            actionBarBlock.updateExpandRatio(ratio, imageVisible);
        }
    }

    /**
     * Switches between draggable and fixed layouts and records bottomOffset. With canDrag, the
     * drag range runs from the content height to dp2px(104) and the recommend views sit at their
     * ratio-0 margins. Without it, both heights are dp2px(104), the recommend views are hidden,
     * and the title, sub view and action bar are shown as at ratio 1.
     */
    public final void applyExpandState(Activity activity, boolean canDrag, int bottomOffset, boolean resetScroll) {
        Object[] objArr = {activity, new Byte(canDrag ? (byte) 1 : (byte) 0), Integer.valueOf(bottomOffset), new Byte(resetScroll ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d3e4a9ac0586ffc693a0b1fc80b52a36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d3e4a9ac0586ffc693a0b1fc80b52a36");
            return;
        }
        // The offset is stored before getContentHeight is called because that height subtracts it.
        this.bottomOffset = bottomOffset;
        int contentHeight = getContentHeight();
        this.canIntercept = canDrag;
        this.dragLayout.setCanIntercepter(canDrag);
        if (canDrag) {
            this.dragLayout.setExpandHeights(activity, contentHeight, DisplayUtils.dp2px(this.context, 104.0f));
            this.dragLayout.setExpanded(false);
            if (this.recommendView != null) {
                this.recommendView.setVisibility(View.VISIBLE);
                // For example, content 1190, recommendSpacing 12 and headerHeight 108 give 1094.
                this.expandedTop = (contentHeight + this.recommendSpacing) - this.headerHeight;
                // A collapsed recommend product is placed dp2px(96) higher, the same target that
                // RecommendAnimationListener animates to on collapse.
                if (this.recommendProduct == null || !this.recommendProduct.isCollapsed()) {
                    setViewTopMargin(this.recommendView, this.expandedTop);
                } else {
                    setViewTopMargin(this.recommendView, this.expandedTop - DisplayUtils.dp2px(this.context, 96.0f));
                }
            }
            if (this.recommendLayout != null) {
                this.recommendLayout.setVisibility(View.VISIBLE);
                setViewTopMargin(this.recommendLayout, (contentHeight + this.topSpacing) - this.bottomBarHeight);
            }
            // resetScroll also scrolls to the top and replays the ratio-0 image layout and the
            // non-expanded status, which hides the title and sub view.
            if (resetScroll) {
                this.scrollView.smoothScrollTo(0, 0);
                updateImageLayout(0.0f, true);
                onExpandStatusChanged(false);
                return;
            }
            return;
        }
        if (this.recommendView != null) {
            this.recommendView.setVisibility(View.GONE);
        }
        if (this.recommendLayout != null) {
            this.recommendLayout.setVisibility(View.GONE);
        }
        this.dragLayout.setExpandHeights(activity, DisplayUtils.dp2px(this.context, 104.0f), DisplayUtils.dp2px(this.context, 104.0f));
        if (this.titleView != null) {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setAlpha(1.0f);
        }
        if (this.subView != null) {
            this.subView.setVisibility(View.VISIBLE);
            this.subView.setAlpha(1.0f);
        }
        if (this.actionBar != null) {
            // The false flag makes the action bar treat the image as not visible.
            this.actionBar.updateExpandRatio(1.0f, false);
        }
    }

    /**
     * Fills the page from an order response and ignores null. It records whether a navigate bar of
     * type 3 exists, then sets the title text with an arrow drawable and a click handler. Last, it
     * either schedules image measurement or hides the image; the title and image steps each have
     * their own redirect check.
     */
    public final void bindOrderData(OrderDetailResponse orderDetailResponse) {
        Object[] objArr = {orderDetailResponse};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "faf413f47a11a9162eae0c0a13d44204", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "faf413f47a11a9162eae0c0a13d44204");
        } else if (orderDetailResponse != null) {
            this.hasRecommend = orderDetailResponse.findNavigateBar(3) != null;
            Object[] objArr2 = {orderDetailResponse};
            ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "c8e1edd0918627f73c7b2bdc3a4aa676", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "c8e1edd0918627f73c7b2bdc3a4aa676");
            } else if (this.titleView != null) {
                // A missing status title clears both the text and any arrow drawable left from an
                // earlier bind.
                if (orderDetailResponse.orderStatusDesc == null || TextUtils.isEmpty(orderDetailResponse.orderStatusDesc.title)) {
                    this.titleView.setText("");
                    this.titleView.setCompoundDrawables(null, null, null, null);
                } else {
                    this.titleView.setText(orderDetailResponse.orderStatusDesc.title);
                    Drawable drawable = this.context.getResources().getDrawable(R.drawable.wm_order_detail_ic_arrow_biggest);
                    // setCompoundDrawables needs explicit bounds, here 9x21 dp.
                    drawable.setBounds(0, 0, DisplayUtils.dp2px(this.context, 9.0f), DisplayUtils.dp2px(this.context, 21.0f));
                    this.titleView.setCompoundDrawables(null, null, drawable, null);
                    this.titleView.setCompoundDrawablePadding(DisplayUtils.dp2px(this.context, 8.0f));
                }
                this.titleView.setOnClickListener(new OrderActionClickListener(this, orderDetailResponse));
            }
            boolean recommendAvailable = this.hasRecommend;
            Object[] objArr3 = {new Byte(recommendAvailable ? (byte) 1 : (byte) 0)};
            ChangeQuickRedirect changeQuickRedirect3 = quickRedirect;
            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "c6e5353ad8624216eb05c4b05c7cb357", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "c6e5353ad8624216eb05c4b05c7cb357");
            } else if (this.imageView != null) {
                // The image is kept only when there is a recommend bar or sharing is enabled;
                // ImageLayoutListener then waits until the drawable has a size. Without a
                // recommend bar, controller is read, so it must be assigned before this call.
                if (recommendAvailable || this.controller.isShareEnabled()) {
                    this.imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ImageLayoutListener(this));
                    return;
                }
                this.imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Changes only the top margin and keeps the other three. Views whose params are not
     * MarginLayoutParams are left untouched, and requestLayout makes the new margin take effect.
     */
    public void setViewTopMargin(View view, int topMargin) {
        Object[] objArr = {view, Integer.valueOf(topMargin)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "59da2838e16970c54ecb019c17ec4fb9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "59da2838e16970c54ecb019c17ec4fb9");
        } else if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginLayoutParams.setMargins(marginLayoutParams.leftMargin, topMargin, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
            view.requestLayout();
        }
    }

    public int getContentHeight() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d98c28fa0c49a6ce15dc079bedacb25c", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d98c28fa0c49a6ce15dc079bedacb25c")).intValue();
        }
        // Max content height minus bottomOffset converted from dp, e.g. 1340 - dp2px(50)=150 gives
        // 1190.
        return this.maxContentHeight - DisplayUtils.dp2px(this.context, (float) this.bottomOffset);
    }
}

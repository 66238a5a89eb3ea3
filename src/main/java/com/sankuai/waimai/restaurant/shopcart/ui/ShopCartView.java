/*
 * Drives the cart bar. refresh shows or hides the cart anchor and the IM entry from the order's
 * orderable and closed state, then updates the count badge, the cart icon and the IM entry. The
 * icon comes from a chain of appliers tried in priority order, and the one that wins sizes the
 * anchor through applyLayoutSize. Icon styling comes from ShopcartStyle, captured at construction.
 * Counts and active state come from OrderCartManager, keyed by the order's poi id. An IM exposure
 * event is logged at most once per instance.
 */
package com.sankuai.waimai.restaurant.shopcart.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderCartManager;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.restaurant.shopcart.config.PageConfig;
import com.sankuai.waimai.restaurant.shopcart.config.ShopcartStyle;

/**
 * Shopcart bar: the cart icon with its item count badge and the IM entry.
 */
public final class ShopCartView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OrderManager order;
    private PageConfig pageConfig;
    private Activity hostActivity;
    /**
     * Set by the first IM exposure log so later refreshes don't send it again; it stays false
     * while pageConfig is null.
     */
    private boolean logSent;

    // Style below
    private String customCartUrl, customCartDisabledUrl;
    /**
     * In applyCustomIcon the drawables take priority over the URLs, and the disabled variants are
     * used only when the order isn't active.
     */
    private Drawable customCartDrawable, customCartDisabledDrawable;

    ShopcartAddAnimator touchHelper;
    /**
     * These views are used without null checks, so they must be assigned before the first refresh
     * or updateBadge call.
     */
    View anchorView;
    View imContainer;
    ImageView imIconView;
    ImageView cartIconView;
    TextView badgeView;
    TextView imLabel;

    public ShopCartView(Activity activity, OrderManager order, PageConfig pageConfig) {
        if (PatchProxy.isSupport(new Object[]{activity, order, pageConfig}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{activity, order, pageConfig}, this, changeQuickRedirect, false, "");
            return;
        }
        this.hostActivity = activity;
        this.order = order;
        this.pageConfig = pageConfig;
        // Style values are captured once here, and this instance keeps them for its whole
        // lifetime.
        customCartDrawable = ShopcartStyle.getInstance().iconDrawable;
        customCartDisabledDrawable = ShopcartStyle.getInstance().badgeDrawable;
        customCartUrl = ShopcartStyle.getInstance().titleText;
        customCartDisabledUrl = ShopcartStyle.getInstance().subtitleText;
        touchHelper = new ShopcartAddAnimator(hostActivity);
    }

    // 更新购物车的view
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // The anchor and the IM entry are hidden unless the store is orderable and not closed. The
        // badge, icon and IM views are updated only when they are visible.
        if (order.isOrderable() && !order.closed) {
            anchorView.setVisibility(View.VISIBLE);
            // It is made visible here, though updateIMView hides it again when the order has no IM
            // entry.
            imContainer.setVisibility(View.VISIBLE);
            updateBadge();
            updateIMView();
        } else {
            anchorView.setVisibility(View.GONE);
            imContainer.setVisibility(View.GONE);
        }
    }

    public final void updateBadge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // The count is looked up per poi id. Any value of 0 or below hides the badge, while a
        // count of 3 shows the text "3".
        int count = OrderCartManager.getInstance().getCartCount(order.getPoiId());
        // show count
        if (count > 0) {
            badgeView.setText(String.valueOf(count));
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }

        // The icon is refreshed every time the badge is, since its look depends on whether the
        // order is active.
        updateCartImage();
    }

    /**
     * Plays the add animation towards anchorView, or towards the cart anchor when anchorView is null.
     *
     * @param anchorView Animation target.
     * @return Result of the animation helper
     */
    public final boolean hitTest(View originView, View anchorView) {
        if (PatchProxy.isSupport(new Object[]{originView, anchorView}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{originView, anchorView}, this, changeQuickRedirect, false, "");
        }
        ShopcartAddAnimator animator = touchHelper;
        View target = anchorView != null ? anchorView : this.anchorView;
        // A redirect on the animator replaces playAddAnimation, and its result is returned as is.
        if (PatchProxy.isSupport(new Object[]{originView, target}, animator, ShopcartAddAnimator.changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{originView, target}, animator, ShopcartAddAnimator.changeQuickRedirect, false, "");
        }
        return animator.playAddAnimation(originView, target, null);
    }

    private void updateIMView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }

        // This returns before any logging, so no exposure event is sent for an order without an IM
        // entry.
        if (!order.hasImEntry()) {
            imContainer.setVisibility(View.GONE);
            return;
        } else {
            imContainer.setVisibility(View.VISIBLE);
        }

        // Logging needs both the poi and its IM info to exist, with imStatus set to any value
        // other than 1; logIMExposure itself limits the send to once per instance.
        boolean needLog = order.poi != null && order.poi.shoppingCartPoiImInfo != null && order.poi.shoppingCartPoiImInfo.imStatus != 1;
        if (needLog) {
            logIMExposure();
        }

        // isImEnabled picks both the icon and the label color, so the two always change together.
        if (order.isImEnabled()) {
            imIconView.setImageResource(R.drawable.wm_shopcart_im_icon_enable);
            imLabel.setTextColor(0xffffd161);
        } else {
            imIconView.setImageResource(R.drawable.wm_shopcart_im_icon_disable);
            imLabel.setTextColor(0xff999999);
        }
    }

    private boolean updateCartImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        // The chain short-circuits: the first applier that returns true wins, and later ones are
        // not called. applyAnimationIcon always returns true, so an icon is always set. Example:
        // self delivery off, no custom drawable or URL, and a non-empty order icon URL means
        // applyMtDeliveryIcon wins.
        return applySelfDeliveryIcon()
                || applyCustomIcon()
                || applyMtDeliveryIcon()
                || applyAnimationIcon();
    }

    private boolean applySelfDeliveryIcon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        // Returning false passes control to the next applier in updateCartImage.
        if (!order.selfDeliveryEnabled) {
            return false;
        }
        boolean isActiveOrder = isActiveOrder();
        // The active or disabled URL comes from the order; an empty one falls back to the bundled
        // self-delivery drawable with no load.
        String url = isActiveOrder ? order.getActiveIconUrl() : order.getDisabledIconUrl();
        int defaultResId = isActiveOrder ? R.drawable.wm_shopcart_shopping_cart_self_delivery_normal
                : R.drawable.wm_shopcart_shopping_cart_self_delivery_disable;
        if (!TextUtils.isEmpty(url)) {
            ImageConfig.ImageLoadRequest req = ImageLoaderFactory.create();
            req.quality = ImageQualityUtil.getQuality(2);
            req.url = url;
            // Here the bundled drawable is set as placeholderRes, while the other appliers set
            // their defaults as errorRes.
            req.placeholderRes = defaultResId;
            req.load(cartIconView);
        } else {
            cartIconView.setImageResource(defaultResId);
        }
        // Self delivery uses the larger anchor size.
        applyLayoutSize(true);
        return true;
    }

    private boolean isActiveOrder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        // Active state is kept per poi id in the shared cart manager, not on this order object.
        return OrderCartManager.getInstance().isActiveOrder(order.getPoiId());
    }

    private boolean applyCustomIcon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        // Apply custom icon
        // 动态设置购物车icon
        if (customCartDrawable != null) {
            if (isActiveOrder()) {
                cartIconView.setImageDrawable(customCartDrawable);
            } else {
                if (customCartDisabledDrawable != null) {
                    cartIconView.setImageDrawable(customCartDisabledDrawable);
                } else {
                    cartIconView.setImageResource(R.drawable.wm_shopcart_shopping_cart_disable);
                }
            }
            applyLayoutSize(false);
            return true;
        }
        // This branch is reached only when there is no custom drawable. If the disabled URL is
        // empty, the bundled disabled icon is set without a network load.
        if (!TextUtils.isEmpty(customCartUrl)) {

            if (isActiveOrder()) {
                ImageConfig.ImageLoadRequest req = ImageLoaderFactory.create();
                req.url = customCartUrl;
                req.errorRes = R.drawable.wm_shopcart_shopping_cart_normal;
                req.load(cartIconView);
            } else {
                if (!TextUtils.isEmpty(customCartDisabledUrl)) {
                    ImageConfig.ImageLoadRequest req = ImageLoaderFactory.create();
                    req.url = customCartDisabledUrl;
                    req.errorRes = R.drawable.wm_shopcart_shopping_cart_disable;
                    req.load(cartIconView);
                } else {
                    cartIconView.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.wm_shopcart_shopping_cart_disable));
                }
            }

            applyLayoutSize(false);
            return true;
        }
        return false;
    }

    private boolean applyMtDeliveryIcon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        boolean isActiveOrder = isActiveOrder();
        String url = isActiveOrder ? order.getActiveIconUrl() : order.getDisabledIconUrl();

        // An empty URL returns false, so the built-in icons are used instead.
        if (!TextUtils.isEmpty(url)) {
            // Fetch from network
            int defaultResId = order.poi.isMtDelivery()
                    ? isActiveOrder ? R.drawable.wm_shopcart_mt_delivery_normal : R.drawable.wm_shopcart_mt_delivery_disable
                    : isActiveOrder ? R.drawable.wm_shopcart_shopping_cart_normal : R.drawable.wm_shopcart_shopping_cart_disable;
            ImageConfig.ImageLoadRequest req = ImageLoaderFactory.create();
            req.quality = ImageQualityUtil.getQuality(2);
            req.url = url;
            req.errorRes = defaultResId;
            req.load(cartIconView);
            applyLayoutSize(false);
            return true;
        }
        return false;
    }

    private boolean applyAnimationIcon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        // Fall back to the built-in delivery icons
        int res = isActiveOrder()
                ? R.drawable.wm_shopcart_divivery_animation
                : R.drawable.wm_shopcart_mt_delivery_new_disable;
        cartIconView.setImageResource(res);
        applyLayoutSize(true);
        return true;
    }

    private void applyLayoutSize(boolean isSelfDelivery) {
        // The boolean goes to PatchProxy as a byte: 1 for true, 0 for false.
        if (PatchProxy.isSupport(new Object[]{isSelfDelivery ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isSelfDelivery ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "");
            return;
        }
        int width, height, rightMargin;
        // The large size is 55x68 dp with a 15.5 dp right margin; otherwise it is 50x57 dp with a
        // 20.5 dp margin. All values are converted to pixels using the host activity.
        if (isSelfDelivery) {
            width = DisplayUtils.dpToPx(hostActivity, 55);
            height = DisplayUtils.dpToPx(hostActivity, 68);
            rightMargin = DisplayUtils.dpToPx(hostActivity, 15.5f);
        } else {
            width = DisplayUtils.dpToPx(hostActivity, 50);
            height = DisplayUtils.dpToPx(hostActivity, 57);
            rightMargin = DisplayUtils.dpToPx(hostActivity, 20.5f);
        }
        // Leave room for the IM entry
        if (order.hasImEntry()) {
            // This overrides the margin from either branch, so both sizes end at 71.5 dp whenever
            // hasImEntry is true.
            rightMargin = DisplayUtils.dpToPx(hostActivity, 71.5f);
        }
        TextViewUtils.setSize(anchorView, width, height);
        // Only the first margin is a real value; the other three are passed as Integer.MIN_VALUE.
        TextViewUtils.setMargins(anchorView, rightMargin, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    private void logIMExposure() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // Returning here before logSent is set means a null pageConfig doesn't use up the single
        // send.
        if (pageConfig == null || logSent) {
            return;
        }

        logSent = true;
        String cat = "";
        String bid = "";
        // Page types are tested in the order 1, 2, 4, 3, and the first match sets the tag; only
        // the type-2 branch also assigns bid.
        if (pageConfig.isPageType1()) {
            cat = "";
        } else if (pageConfig.isPageType2()) {
            cat = "";
            bid = "";
        } else if (pageConfig.isPageType4()) {
            cat = "";
        } else if (pageConfig.isPageType3()) {
            cat = "";
        }

        // The event records whether IM is enabled at the moment of the first exposure.
        JudasLogger.event(bid).tag(cat).put("", order.isImEnabled()).send();
    }
}

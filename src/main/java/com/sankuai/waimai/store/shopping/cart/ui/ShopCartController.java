/*
 * Coordinates a store page's shopping cart UI: it builds the product list, price and member bars,
 * patchwork panel, two tip bars and a bottom bar over the given root view, and keeps them in step
 * with the cart that OrderManager holds for the current POI id. reloadCart pulls a fresh ShopCart
 * and runs refreshDisplay, which pushes the cart's tip holder into a toast, the bars and the tip
 * text. getTipInfo and the tip methods read that cached cart, so it must be loaded first.
 * Bottom-bar and tip-bar events come back here to open or close the list and the patchwork panel.
 * Every method except getCartIcon first asks PatchProxy.isSupport whether to hand the call to
 * PatchProxy.accessDispatch instead of running its own body.
 */
package com.sankuai.waimai.store.shopping.cart.ui;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.domain.core.order.CartOrderItem;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCart;
import com.sankuai.waimai.store.platform.domain.core.shopcart.tip.CartTipHolder;
import com.sankuai.waimai.store.platform.domain.core.shopcart.tip.ShopCartTip;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.shopping.cart.CartConverter;
import com.sankuai.waimai.store.shopping.cart.SCPageConfig;
import com.sankuai.waimai.store.shopping.cart.block.CartBlock;
import com.sankuai.waimai.store.shopping.cart.block.CartSummaryBlock;
import com.sankuai.waimai.store.shopping.cart.block.MemberBarBlock;
import com.sankuai.waimai.store.shopping.cart.block.PlusDiscountBlock;
import com.sankuai.waimai.store.shopping.cart.block.ShopCartBlock;
import com.sankuai.waimai.store.shopping.cart.block.ShopCartImBlock;
import com.sankuai.waimai.store.shopping.cart.block.TryLuckyTipBlock;
import com.sankuai.waimai.store.shopping.cart.util.CartTextUtil;
import com.sankuai.waimai.store.shopping.patchwork.PatchworkFragment;
import com.sankuai.waimai.store.util.ToastUtils;

import java.util.List;

public final class ShopCartController implements CartBlock.CartBlockCallback, TryLuckyTipBlock.TipActionListener {
    /**
     * Shared by all instances and passed to every PatchProxy.isSupport check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cached cart for the current POI; assigned by reloadCart and by hasNoDiscount, never by the
     * constructor, and read by getTipInfo and refreshDisplay.
     */
    private ShopCart shopCart;
    private Activity activity;
    private ShopCartBlock productBlock;
    private PlusDiscountBlock priceBlock;
    private MemberBarBlock couponBlock;
    private PatchworkFragment patchworkBlock;
    /**
     * Bound to layout_tips_try_lucky_bar; it always receives the same tag and tip text as
     * cartTryLuckyBar.
     */
    private TryLuckyTipBlock tipsTryLuckyBar;
    /**
     * Bound to layout_shop_cart_try_lucky_bar; isTryLuckyShowing reports this bar's visibility.
     */
    private TryLuckyTipBlock cartTryLuckyBar;
    private CartBlock bottomBlock;
    private PoiManager poiManager;
    private OrderManager orderManager = OrderManager.getInstance();
    private String sourceTag;
    /**
     * When true, setRootVisible keeps the root GONE whatever it is asked.
     */
    public boolean isHidden;
    /**
     * Set by updateTipText when hasNoDiscount chose the shop name as fallback; setPageActive
     * checks it on reactivation.
     */
    private boolean isUsingShopName;
    private SCPageConfig pageConfig = SCPageConfig.DEFAULT;
    /**
     * Last value requested from setTipVisible, stored even when a disabled cart forced the bars
     * hidden.
     */
    private boolean tipVisible = false;
    /**
     * Page activity set by setPageActive; the shop-name fallback in hasNoDiscount applies only
     * while this is false.
     */
    private boolean isActive = true;
    public View rootView;

    /**
     * Stores the collaborators before initViews, which needs activity, rootView, poiManager,
     * pageConfig and sourceTag already set; when the call is dispatched through PatchProxy, no
     * field or block is assigned here.
     */
    public ShopCartController(Activity activity, @NonNull View view, PoiManager poiManager, @NonNull SCPageConfig sCPageConfig, String str) {
        Object[] objArr = {activity, view, poiManager, sCPageConfig, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.activity = activity;
        this.rootView = view;
        this.poiManager = poiManager;
        this.sourceTag = str;
        this.pageConfig = sCPageConfig;
        initViews();
    }

    public final void show() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (!isOrderInProgress() && this.poiManager.isShopCartEnabled()) {
            this.bottomBlock.onShowCart();
            this.patchworkBlock.dismiss();
            this.productBlock.showCart();
            this.couponBlock.trackExposure();
        }
    }

    public final void refreshList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            // Only hides the product list panel; list contents are refreshed by reloadCart through
            // updateCart.
            this.productBlock.hideCart();
        }
    }

    public final boolean isListEmpty() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue();
        }
        // Returns whether the product list panel is visible, not whether it has rows;
        // reportCartStatus uses this to choose between closing and opening it.
        return this.productBlock.isCartVisible();
    }

    public final void reloadCart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.poiManager.isShopCartEnabled()) {
            // shopCart is refreshed before anything else because refreshDisplay and getTipInfo
            // read it.
            this.shopCart = this.orderManager.getShopCart(this.poiManager.getPoiId());
            this.bottomBlock.bindPoi(this.poiManager);
            this.productBlock.updateCart(this.shopCart);
            this.patchworkBlock.refreshLists();
            refreshDisplay();
        } else {
            // Cart disabled: the bottom bar shows its unavailable state and the cart tip bar is
            // hidden, while shopCart keeps its old value.
            this.bottomBlock.onCartUnavailable();
            this.cartTryLuckyBar.hide();
        }
    }

    @Override
    public final void onLuckyAction() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // Closes the product list, then opens the patchwork panel with the tip's amount, or 0 when
        // the cart has no tip; e.g. a tip with amount 5 opens it with 5. getTipInfo reads the
        // cached shopCart, so reloadCart must have run.
        refreshList();
        ShopCartTip tipInfo = getTipInfo();
        this.patchworkBlock.show(tipInfo == null ? 0 : tipInfo.amount);
        if (tipInfo != null) {
            this.patchworkBlock.updateTip(tipInfo.patchworkInfo);
        }
    }

    private void refreshDisplay() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // updatePriceTip runs before updateTipText, whose setTipVisible call then shows or hides
        // both bars as a whole; the bar visibility left by updatePriceTip is thus overridden,
        // while the tag visibility it set stays.
        CartTipHolder tipHolder = this.shopCart.getCartTipHolder();
        showTipToast(tipHolder);
        this.priceBlock.updatePlusBar(tipHolder, this.shopCart);
        this.couponBlock.updateMemberBar(this.shopCart);
        updatePriceTip();
        updateTipText(tipHolder.getTipInfo().tipText);
    }

    private void updatePriceTip() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        ShopCartTip tipInfo = getTipInfo();
        // No tip, or no try-lucky text: tags are hidden on both bars and the tips bar is shown.
        if (tipInfo == null || StringUtils2.isEmpty(tipInfo.tryLuckyText)) {
            setTipBarsVisible(false);
            this.tipsTryLuckyBar.show();
            return;
        }
        // Both bars get the same tag text, highlighted with the color held in the string resource
        // wm_st_shop_cart_try_lucy_color.
        Spanned b = CartTextUtil.highlight(tipInfo.tryLuckyText, this.activity.getString(R.string.wm_st_shop_cart_try_lucy_color));
        this.tipsTryLuckyBar.setTagText(b);
        this.cartTryLuckyBar.setTagText(b);
        // showType 2 shows the tags but hides the tips bar and skips collect tracking; any other
        // showType tracks a collect view, which also shows the tags.
        if (tipInfo.showType == 2) {
            setTipBarsVisible(true);
            this.tipsTryLuckyBar.hide();
            return;
        }
        trackCollectTip();
        this.tipsTryLuckyBar.show();
    }

    public final void updateTipFromCart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            // Fetches the cart afresh without caching it in shopCart, so only the toast can
            // change; bars and tip text keep their state.
            showTipToast(this.orderManager.getShopCart(this.poiManager.getPoiId()).getCartTipHolder());
        }
    }

    private void showTipToast(CartTipHolder cartTipHolder) {
        Object[] objArr = {cartTipHolder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // The toastShown flag lives on the holder, so a given holder's text is toasted at most
        // once however often refreshDisplay or updateTipFromCart run; empty text never toasts and
        // leaves the flag unset.
        String toastText = cartTipHolder.toastText;
        if (!TextUtils.isEmpty(toastText) && !cartTipHolder.toastShown) {
            ToastUtils.show(this.activity, toastText);
            cartTipHolder.toastShown = true;
        }
    }

    private void setTipVisible(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // Recorded before the cart check, so tipVisible can be true while the bars are hidden
        // because the cart is disabled.
        this.tipVisible = z;
        // i mirrors View visibility values, 0 for VISIBLE and 8 for GONE; e.g. z true with the
        // cart disabled gives 8 and hides both bars.
        int i = 0;
        if (!(z && this.poiManager.isShopCartEnabled())) {
            i = 8;
        }
        if (i == 0) {
            this.cartTryLuckyBar.show();
            this.tipsTryLuckyBar.show();
            return;
        }
        this.tipsTryLuckyBar.hide();
        this.cartTryLuckyBar.hide();
    }

    // True when the fallback text should replace an empty tip: no cart item has a discount count.
    private boolean hasNoDiscount(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue();
        }
        // The fallback is considered only when the page is inactive, the incoming tip text is
        // empty and the shop has a name; otherwise this returns false with no side effects.
        if (!(!this.isActive && TextUtils.isEmpty(str) && !TextUtils.isEmpty(this.poiManager.getShopName()))) {
            return false;
        }
        // Side effect: replaces the cached shopCart with the cart OrderManager currently holds.
        this.shopCart = this.orderManager.getShopCart(this.poiManager.getPoiId());
        List<CartOrderItem> a = new CartConverter().convert(this.shopCart);
        // An empty cart counts as having no discount.
        if (CollectionUtils2.isEmpty(a)) {
            return true;
        }
        // Null items, or items lacking shopCartItem or food, are skipped; the first item whose
        // countDiscountNum is above 0 returns false, e.g. counts 0, 0, 2 return false at the third
        // item.
        for (CartOrderItem cartOrderItem : a) {
            if (!(cartOrderItem == null || cartOrderItem.shopCartItem == null || cartOrderItem.shopCartItem.food == null || cartOrderItem.shopCartItem.food.countDiscountNum <= 0)) {
                return false;
            }
        }
        return true;
    }

    private void updateTipText(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // isUsingShopName is reset on every call, so it reflects only the latest tip text.
        String tipText = str;
        if (hasNoDiscount(str)) {
            tipText = this.poiManager.getShopName();
            this.isUsingShopName = true;
        } else {
            this.isUsingShopName = false;
        }
        // Emptiness is tested on the original argument, not on tipText: an empty str clears the
        // patchwork tip with null and hides both bars whichever text was chosen.
        if (TextUtils.isEmpty(str)) {
            this.patchworkBlock.showTip((String) null);
            setTipVisible(false);
            return;
        }
        // The bars receive the highlighted tipText, the patchwork panel the raw argument.
        Spanned b = CartTextUtil.highlight(tipText, this.activity.getString(R.string.wm_st_shop_cart_try_lucy_color));
        this.cartTryLuckyBar.setTipsText(b);
        this.tipsTryLuckyBar.setTipsText(b);
        this.patchworkBlock.showTip(str);
        setTipVisible(true);
    }

    private void setTipBarsVisible(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // Toggles only the tag part of both tip bars; whole-bar visibility comes from
        // setTipVisible and the show and hide calls.
        this.cartTryLuckyBar.setTagVisible(z);
        this.tipsTryLuckyBar.setTagVisible(z);
    }

    public final void setRootVisible(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.rootView != null) {
            // isHidden wins: the root is VISIBLE only when z is true and isHidden is false; a null
            // root makes this a no-op.
            this.rootView.setVisibility((!z || this.isHidden) ? View.GONE : View.VISIBLE);
        }
    }

    public final void attachBottomView(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (!this.productBlock.isCartVisible()) {
            // Runs only while the product list panel is hidden.
            CartBlock.attachView(view, this.bottomBlock.contentView);
        }
    }

    /**
     * The bottom bar's cart icon, where added goods fly to.
     */
    public final View getCartIcon() {
        // Returns null before initViews has created the bottom bar or when the bar has no content
        // view.
        return this.bottomBlock == null || this.bottomBlock.contentView == null ? null : this.bottomBlock.contentView.findViewById(R.id.img_shop_cart);
    }

    public final View getBottomView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Returns the same content view that getCartIcon searches and attachBottomView attaches
        // to.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L) ? (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "") : this.bottomBlock.contentView;
    }

    public final void showBottomBlock() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            this.bottomBlock.show();
        }
    }

    public final void refreshOnPreorder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (OrderSourceHolder.sourceType == OrderSourceHolder.OrderSourceType.FROM_PRODUCT_LIST_PREORDER) {
            showBottomBlock();
        }
    }

    public final void setPageActive(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // Stored first because hasNoDiscount, reached through updateTipText, reads it.
        this.isActive = z;
        if (z) {
            // On reactivation a shop-name fallback is cleared by re-running updateTipText with
            // empty text; with isActive now true hasNoDiscount returns false, so isUsingShopName
            // resets and both bars hide.
            if (this.isUsingShopName) {
                updateTipText("");
            }
        } else if (!this.tipVisible) {
            updateTipText("");
        }
    }

    public final void onRefreshRequested(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // The bottom bar is refreshed first; z true then tries show(), which still applies its
        // order and cart-enabled guards.
        this.bottomBlock.refreshView();
        if (z) {
            show();
        }
    }

    public final boolean isOrderInProgress() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Checked by POI id; show() refuses to open the list while this is true.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue() : OrderManager.getInstance().isOrderInProgress(this.poiManager.getPoiId());
    }

    @Override
    public final void reportCartStatus() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (isListEmpty()) {
            // The visible product list panel is hidden and a click event with shopcart_status 0 is
            // sent.
            refreshList();
            JudasTracker.click(this.pageConfig.cid, "").put("", Long.valueOf(this.poiManager.getPoiId())).put("container_type", Integer.valueOf(this.poiManager.getContainerType())).put("shopcart_status", "0").send();
        } else {
            // Otherwise ShopCartBlock's own redirect check is evaluated, falling back to whether
            // its cartList adapter has any rows; only then is status 1 sent and show() called, so
            // a hidden panel with zero rows does nothing.
            ShopCartBlock shopCartBlock = this.productBlock;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = ShopCartBlock.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, shopCartBlock, changeQuickRedirect3, false, "", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr2, shopCartBlock, changeQuickRedirect3, false, "")).booleanValue() : shopCartBlock.cartList.getAdapter().getCount() > 0) {
                JudasTracker.click(this.pageConfig.cid, "").put("", Long.valueOf(this.poiManager.getPoiId())).put("container_type", Integer.valueOf(this.poiManager.getContainerType())).put("shopcart_status", "1").send();
                show();
            }
        }
    }

    @Override
    public final void onTipClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.patchworkBlock.isVisible()) {
            this.patchworkBlock.dismiss();
        }
    }

    private void trackCollectTip() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // collectType defaults to 0 when there is no tip; both bars get the same value.
        int i = 0;
        if (getTipInfo() != null) {
            i = getTipInfo().collectType;
        }
        this.cartTryLuckyBar.collectType = i;
        this.tipsTryLuckyBar.collectType = i;
        // The collect_type sent is always 1, whatever collectType is stored on the bars; the tags
        // are then made visible.
        JudasTracker.view(this.pageConfig.cid, "").put("", Long.valueOf(this.poiManager.getPoiId())).put("container_type", Integer.valueOf(this.poiManager.getContainerType())).put("collect_type", "1").send();
        setTipBarsVisible(true);
    }

    public final boolean isTryLuckyShowing() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Reports the cart tip bar only, not the tips bar.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue() : this.cartTryLuckyBar.isVisible();
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.rootView != null) {
            // All blocks are created before binding; the product, price and coupon blocks bind to
            // rootView itself, the rest to subviews found by id.
            this.productBlock = new ShopCartBlock(this.activity, this.poiManager, this.pageConfig);
            this.cartTryLuckyBar = new TryLuckyTipBlock(this.activity, this, this.poiManager, this.pageConfig);
            this.tipsTryLuckyBar = new TryLuckyTipBlock(this.activity, this, this.poiManager, this.pageConfig);
            this.patchworkBlock = new PatchworkFragment(this.sourceTag, this.activity, this.poiManager, this.pageConfig);
            this.patchworkBlock.bindView(this.rootView.findViewById(R.id.layout_patchwork));
            this.priceBlock = new PlusDiscountBlock(this.activity, this.poiManager);
            this.couponBlock = new MemberBarBlock(this.activity, this.poiManager, this.pageConfig);
            this.productBlock.bindView(this.rootView);
            this.priceBlock.bindView(this.rootView);
            this.couponBlock.bindView(this.rootView);
            this.tipsTryLuckyBar.bindView(this.rootView.findViewById(R.id.layout_tips_try_lucky_bar));
            this.cartTryLuckyBar.bindView(this.rootView.findViewById(R.id.layout_shop_cart_try_lucky_bar));
            // Starts with the cart tip bar and the product list hidden.
            this.cartTryLuckyBar.hide();
            this.productBlock.hideCart();
            // A second redirect check guards the bottom-bar choice; when it dispatches,
            // bottomBlock is not created here.
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
            } else if (this.poiManager.useImShopCart()) {
                this.bottomBlock = new ShopCartImBlock(this.activity, this.poiManager, this.pageConfig, this.sourceTag, this);
                this.bottomBlock.bindView(this.rootView.findViewById(R.id.include_goods_detail_shop_cart));
                this.cartTryLuckyBar.showMessage(55);
            } else {
                this.bottomBlock = new CartSummaryBlock(this.activity, this.poiManager, this.pageConfig, this.sourceTag, this);
                this.bottomBlock.bindView(this.rootView.findViewById(R.id.shop_cart_price_normal));
                this.cartTryLuckyBar.showMessage(50);
            }
            // The bottom bar is refreshed and bound and the product list filled from
            // OrderManager's current cart, but shopCart stays unset until reloadCart;
            // setTipVisible(false) then hides both tip bars.
            this.bottomBlock.refreshView();
            this.bottomBlock.bindPoi(this.poiManager);
            this.productBlock.updateCart(this.orderManager.getShopCart(this.poiManager.getPoiId()));
            setTipVisible(false);
        }
    }

    private ShopCartTip getTipInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Walks shopCart to its tip holder's tip info and returns the tip, which may be null, so
        // callers check it; the cached cart must already have been set by reloadCart or
        // hasNoDiscount.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L) ? (ShopCartTip) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "") : this.shopCart.getCartTipHolder().getTipInfo().tip;
    }
}

/*
 * Builds a block whose view stacks a shop action bar over a goods category list, with a top strip
 * sized to the status bar that shows only when the activity is immersive. createView inflates the
 * layout, sizes the strip and attaches a ShopActionBarBlock. The goods list is built only when
 * onMenuLoaded arrives, which then binds the same menu response to both the action bar and the
 * list. The inner GoodsCallback passes item taps, detail opens and cart lookups from the list to
 * the GoodsSpuActionListener given to the constructor. Every method first lets a Robust PatchProxy
 * redirect take over.
 */
package com.sankuai.waimai.store.goods.list.viewblocks;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.shangou.stone.util.StatusBarUtil;
import com.sankuai.waimai.store.goods.list.base.GoodsSpuActionListener;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListDelegate;
import com.sankuai.waimai.store.goods.list.templet.v66.GoodsCategoryTemplet;
import com.sankuai.waimai.store.goods.list.viewblocks.base.BaseViewBlock;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.shop.interfaces.ShopCallbacks;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;
import com.sankuai.waimai.store.shopping.cart.ui.ShopCartController;
import com.sankuai.waimai.store.viewblocks.ShopActionBarBlock;

import java.util.Map;

public final class ScrollContainerBlock extends BaseViewBlock {

    /**
     * Hot-patch hook checked at the top of each method; when PatchProxy.isSupport reports a patch,
     * the call is dispatched to it and the body below is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Stays null until onMenuLoaded runs setupContentTemplet, so any use before the menu arrives
     * must check for null.
     */
    @Nullable
    private GoodsCategoryTemplet contentTemplet;
    private ViewGroup shopActionBarContainer;
    private ViewGroup contentContainer;
    /**
     * Strip whose height is set to the status bar height in setupGradientLayoutHeight.
     */
    private View gradientHelperLayout;
    @NonNull
    private ShopActionBarBlock actionBarBlock;

    /**
     * Package-private so the inner GoodsCallback can forward every list event to it.
     */
    GoodsSpuActionListener callback;
    /**
     * Read once at construction from the immersive state; createView turns it into VISIBLE or GONE
     * for the gradient strip.
     */
    private boolean gradientVisible;

    public ScrollContainerBlock(@NonNull GoodsListDelegate delegate,
            @NonNull GoodsSpuActionListener callback) {
        super(delegate);
        Object[] objArr = {delegate, callback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch handles construction, the early return leaves callback null and
        // gradientVisible false.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1fe51528021e605e1c365f9a1428208c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1fe51528021e605e1c365f9a1428208c");
            return;
        }
        this.callback = callback;
        // The inherited context is cast to Activity here, so the block must be built with an
        // Activity context or the cast throws ClassCastException.
        gradientVisible = StatusBarUtil.isImmersive((Activity) context);
    }

    @Override
    public View createView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "445146d914a0703f919fb4f4b35a7173", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "445146d914a0703f919fb4f4b35a7173");
        }
        // attachToRoot is false, so the inflated view is not added to viewGroup; the caller adds
        // the returned rootView.
        this.rootView = layoutInflater.inflate(R.layout.wm_st_goods_list_layout_scroll_container_sub, viewGroup, false);
        shopActionBarContainer = (ViewGroup) rootView.findViewById(R.id.shop_action_bar_container);
        contentContainer = (ViewGroup) rootView.findViewById(R.id.layout_content_container);
        gradientHelperLayout = rootView.findViewById(R.id.gradient_helper_layout);
        gradientHelperLayout.setVisibility(gradientVisible ? View.VISIBLE : View.GONE);
        // Both setup calls depend on the lookups above: the height step edits
        // gradientHelperLayout's params, and the action bar is attached into
        // shopActionBarContainer.
        setupGradientLayoutHeight();
        setupActionBarBlock();
        return rootView;
    }

    /**
     * 顶部渐变的高度== 状态栏的高度
     */
    private void setupGradientLayoutHeight() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "07ffac6109680bd2f5095d1af9d3af55", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "07ffac6109680bd2f5095d1af9d3af55");
        } else {
            ViewGroup.LayoutParams layoutParams = gradientHelperLayout.getLayoutParams();
            // The strip height becomes the status bar height in pixels, so in immersive mode the
            // content below starts just under the status bar area.
            layoutParams.height = ViewVisibilityUtil.getStatusBarHeight(gradientHelperLayout.getContext());
            // setLayoutParams is called again so the view is told to re-layout with the changed
            // height.
            gradientHelperLayout.setLayoutParams(layoutParams);
        }
    }

    private void setupActionBarBlock() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b54206655bf9a0333a3f73100d09efa3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b54206655bf9a0333a3f73100d09efa3");
        } else {
            // The action bar gets the same delegate as this block and lives inside
            // shopActionBarContainer.
            actionBarBlock = new ShopActionBarBlock(delegate);
            actionBarBlock.attachTo(shopActionBarContainer);
            // The immersive state is checked again here rather than read from gradientVisible;
            // only in immersive mode is the status bar's dark mode switched off.
            if (StatusBarUtil.isImmersive((Activity) context)) {
                StatusBarUtil.setStatusBarDarkMode((Activity) context, false);
            }
            // Puts the bar at the end of its scroll range (1.0); no other call in this block
            // changes the fraction afterwards.
            actionBarBlock.setScrollFraction(1.0f);
        }
    }

    @Override
    public void onPause() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "822052a4f3c26f001032c7180e549bfe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "822052a4f3c26f001032c7180e549bfe");
            return;
        }
        actionBarBlock.onPause();
        if (contentTemplet instanceof ShopCallbacks) {
            contentTemplet.onVisible();
        }
    }

    @Override
    public void onShow() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e5e68f052b883efd01acef51d910a6a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e5e68f052b883efd01acef51d910a6a1");
            return;
        }
        super.onShow();
        actionBarBlock.onShow();
        if (contentTemplet != null) {
            contentTemplet.release();
        }
    }

    @Override
    public void onMenuLoaded(RestMenuResponse restMenuResponse) {
        Object[] objArr = {restMenuResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c124477b3c7dc1b770b9c0bcc69d2961", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c124477b3c7dc1b770b9c0bcc69d2961");
            return;
        }
        // Order matters: the templet must exist before its bindMenuResponse call, since
        // contentTemplet is null until setupContentTemplet assigns it.
        super.onMenuLoaded(restMenuResponse);
        // Each call builds a new templet and adds its view to contentContainer.
        setupContentTemplet();
        actionBarBlock.bindMenuResponse(restMenuResponse);
        contentTemplet.bindMenuResponse(restMenuResponse);
        // The action bar container is made visible only once both the bar and the list hold the
        // menu data.
        shopActionBarContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 设置商品列表
     */
    private void setupContentTemplet() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7104489dcaa60b4f96d5485cdea78437", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7104489dcaa60b4f96d5485cdea78437");
        } else {
            // GoodsCallback is an inner class, so it reaches this block's callback field through
            // the enclosing instance.
            contentTemplet = new GoodsCategoryTemplet(delegate, new GoodsCallback());
            // The templet creates its own view against contentContainer, which is then added as a
            // child of that container.
            contentContainer.addView(contentTemplet.createView(contentContainer));
        }
    }

    /**
     * Routes goods-list events from GoodsCategoryTemplet to the GoodsSpuActionListener passed to the
     * outer block.
     */
    public final class GoodsCallback implements ShopCallbacks.ShopCallback {

        public static ChangeQuickRedirect patchRedirect;

        /**
         * Private, so only setupContentTemplet in the outer block can create one.
         */
        private GoodsCallback() {
            Object[] objArr = {ScrollContainerBlock.this};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            // Without a return after dispatch, the empty body below still runs, which has no
            // effect.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0d7042dbc0b8fa3bf7148b7e7d509651", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0d7042dbc0b8fa3bf7148b7e7d509651");
            }
        }

        @Override
        public void onGoodsItemClick(Context context, View view, long j, GoodsSpu goodsSpu) {
            Object[] objArr = {context, view, Long.valueOf(j), goodsSpu};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a1325ba7bdc67fab859efc8a44b1730d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a1325ba7bdc67fab859efc8a44b1730d");
                return;
            }
            // An item click from the list is passed on as onSpuAddToCart, with the same context,
            // view, long value and spu.
            callback.onSpuAddToCart(context, view, j, goodsSpu);
        }

        @Override
        public void onGoodsDetailOpen(Activity activity, GoodsSpu goodsSpu, Map<String, Object> map) {
            Object[] objArr = {activity, goodsSpu, map};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c8d54448ddedcd30cd0b184416385238", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c8d54448ddedcd30cd0b184416385238");
                return;
            }
            // Opening a goods detail is passed on as onSpuClick on the outer listener, with the
            // activity, spu and map unchanged.
            callback.onSpuClick(activity, goodsSpu, map);
        }

        @Override
        public ShopCartController getCartView() {
            Object[] objArr = {};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7b53fd5dc19c3d499d23cf6449ee4f82", 4611686018427387904L)) {
                return (ShopCartController) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7b53fd5dc19c3d499d23cf6449ee4f82");
            }
            // The list gets its cart controller from the outer listener's getShoppingCartView
            // rather than holding one itself.
            return callback.getShoppingCartView();
        }


        @Override
        public void scrollHeaderToMin(boolean z) {

        }

        @Override
        public void scrollHeaderToDefault(boolean z) {

        }
    }
}

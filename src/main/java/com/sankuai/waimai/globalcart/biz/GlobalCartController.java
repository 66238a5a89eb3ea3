/*
 * Coordinates the cross-shop cart screen through one shared instance that forwards actions to the
 * GlobalCartPresenter held in its presenter field. Several presenter operations run inline here:
 * changing a shop's check state, loading non-deliverable carts, counting promoted products,
 * merging a shop's carts, logging events and showing shop notices. Each inline operation first
 * offers the call to the presenter's own Robust redirect, and most skip their work once the
 * presenter is destroyed. Network steps read the locally stored carts, filter them through
 * CouponStatsReporter, send a body built from that list to GlobalCartApi, and hand the same list
 * to the reply's subscriber. Most methods read presenter without a null check, so it must be
 * assigned before they are called.
 */
package com.sankuai.waimai.globalcart.biz;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.globalcart.model.CartShop;
import com.sankuai.waimai.globalcart.model.GlobalCart;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.globalcart.biz.GlobalCartManager;
import com.sankuai.waimai.platform.globalcart.poimix.GlobalCartBrief;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class GlobalCartController {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ChangeQuickRedirect patchRedirect;
    public static ChangeQuickRedirect redirect;
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The single shared instance, created lazily by getInstance.
     */
    private static GlobalCartController instance;
    /**
     * changeCheckStatus returns quietly when this is null, but most other methods dereference it
     * directly.
     */
    public GlobalCartPresenter presenter;
    public GlobalCartDelegate delegate;
    public GlobalCartReporter reporter;
    public long timestamp;

    /**
     * Returns the shared controller and creates it on the first call. Later calls return the same
     * object, so state set on it, such as presenter, is seen by every caller.
     */
    public static GlobalCartController getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // As in every method here, when the Robust redirect reports support for this method, the
        // call goes to PatchProxy.accessDispatch and the body below is skipped.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "de97d0177727bd167295599359b1f8ca", 4611686018427387904L)) {
            return (GlobalCartController) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "de97d0177727bd167295599359b1f8ca");
        }
        if (instance == null) {
            instance = new GlobalCartController();
        }
        return instance;
    }

    public final void changeCheckStatus(CartShop cartShop) {
        Object[] objArr = {cartShop};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "407f3ae708c3997d1d86c7319ff51c53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "407f3ae708c3997d1d86c7319ff51c53");
        } else if (this.presenter != null) {
            // In experiment group B the presenter's checkCartStatus does the whole job with both
            // flags false; otherwise the steps below run here.
            if (com.sankuai.waimai.globalcart.ab.GlobalCartAbTest.isOn()) {
                this.presenter.checkCartStatus(cartShop, false, false);
                return;
            }
            GlobalCartPresenter globalCartPresenter = this.presenter;
            Object[] objArr2 = {cartShop};
            // The presenter's own redirect is checked as well, so its version of this operation
            // can replace the inline steps.
            ChangeQuickRedirect changeQuickRedirect2 = GlobalCartPresenter.patchRedirect;
            if (PatchProxy.isSupport(objArr2, globalCartPresenter, changeQuickRedirect2, false, "ae223b3c798d86a072d17d4486e9e73b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, globalCartPresenter, changeQuickRedirect2, false, "ae223b3c798d86a072d17d4486e9e73b");
            } else if (!globalCartPresenter.destroyed) {
                globalCartPresenter.view.showLoading();
                // Only the carts kept by filterCarts with true are sent. The same filtered list
                // goes to PoiCheckStatusSubscriber together with the shop, and the request is
                // registered under the presenter's requestTag.
                List<GlobalCartBrief> filterCarts = CouponStatsReporter.getInstance().filterCarts(true, GlobalCartManager.getInstance().getLocalCartData());
                RetrofitHelper.subscribe(RetrofitHelper.create(GlobalCartApi.class).globalChangeCheckStatus(CouponStatsReporter.getInstance().buildCheckStatusBody(filterCarts, cartShop, null)), new PoiCheckStatusSubscriber(globalCartPresenter, cartShop, filterCarts), globalCartPresenter.requestTag);
            }
        }
    }

    /**
     * Forwards to the presenter's refresh; presenter must be set before this is called.
     */
    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e405587829175b247983e063a23b8173", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e405587829175b247983e063a23b8173");
        } else {
            this.presenter.refresh();
        }
    }

    /**
     * Shows the non-deliverable carts and fetches them only when none are cached. With no
     * nonDeliveryData a request is sent. With cached data that holds carts, the list is shown and
     * its state is updated. Cached data with an empty cart list changes nothing.
     */
    public final void loadNonDelivery() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "68b816d442c3af12d10c7bb14fda99a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "68b816d442c3af12d10c7bb14fda99a2");
            return;
        }
        GlobalCartPresenter globalCartPresenter = this.presenter;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = GlobalCartPresenter.patchRedirect;
        if (PatchProxy.isSupport(objArr2, globalCartPresenter, changeQuickRedirect2, false, "cccd017e637aa25d6f42b770aeffe1b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, globalCartPresenter, changeQuickRedirect2, false, "cccd017e637aa25d6f42b770aeffe1b7");
        } else if (!globalCartPresenter.destroyed) {
            if (globalCartPresenter.nonDeliveryData == null) {
                // Not loaded yet: request the non-deliverable carts from the server
                globalCartPresenter.view.showLoading();
                CouponStatsReporter couponStatsReporter = CouponStatsReporter.getInstance();
                NonDeliveryCallback loadCallback = new NonDeliveryCallback(globalCartPresenter);
                String requestTag = globalCartPresenter.requestTag;
                Object[] objArr3 = {loadCallback, requestTag};
                ChangeQuickRedirect changeQuickRedirect3 = CouponStatsReporter.quickRedirect;
                // The redirect check is inverted here: the request is sent when no redirect
                // supports the call, and dispatch happens after this block otherwise.
                if (!PatchProxy.isSupport(objArr3, couponStatsReporter, changeQuickRedirect3, false, "9558e7acab733e1627558601dd55b30a", 4611686018427387904L)) {
                    // The body is built from the filtered local carts, and ActionSubscriber is
                    // created with NonDeliveryCallback and that same filtered list.
                    List<GlobalCartBrief> filterCarts = couponStatsReporter.filterCarts(true, couponStatsReporter.getLocalCarts());
                    RetrofitHelper.subscribe(RetrofitHelper.create(GlobalCartApi.class).getGlobalNonDelivery(couponStatsReporter.buildNonDeliveryBody(filterCarts)), new CouponStatsReporter.ActionSubscriber(couponStatsReporter, loadCallback, filterCarts), requestTag);
                    return;
                }
                PatchProxy.accessDispatch(objArr3, couponStatsReporter, changeQuickRedirect3, false, "9558e7acab733e1627558601dd55b30a");
            } else if (!ListUtils.isEmpty(globalCartPresenter.nonDeliveryData.carts)) {
                globalCartPresenter.view.showNonDeliveryList();
                globalCartPresenter.view.updateNonDeliveryState();
            }
        }
    }

    /**
     * Counts the products of a cart whose promotion is present and has type 1; a null cart or a
     * null product list gives 0. For example, products with promotions [type 1, none, type 2, type
     * 1] give 2.
     */
    public final int countSelected(GlobalCart globalCart) {
        Object[] objArr = new Object[1];
        int i = 0;
        objArr[0] = globalCart;
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "15206d9ca19ea065e6a4672495d9d0b1", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "15206d9ca19ea065e6a4672495d9d0b1")).intValue();
        }
        GlobalCartPresenter globalCartPresenter = this.presenter;
        Object[] objArr2 = {globalCart};
        ChangeQuickRedirect changeQuickRedirect2 = GlobalCartPresenter.patchRedirect;
        if (PatchProxy.isSupport(objArr2, globalCartPresenter, changeQuickRedirect2, false, "a892d6c7046f4ed753f098c0fa415966", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr2, globalCartPresenter, changeQuickRedirect2, false, "a892d6c7046f4ed753f098c0fa415966")).intValue();
        } else if (globalCart == null) {
            return 0;
        } else {
            List<GlobalCart.Product> products = globalCart.productList;
            int promotionCount = 0;
            // i starts at 0 from its declaration and is advanced at the end of each pass; a null
            // product list ends the loop at once.
            while (products != null && i < products.size()) {
                GlobalCart.Product product = products.get(i);
                if (product.promotion != null && product.promotion.type == 1) {
                    promotionCount++;
                }
                i++;
            }
            return promotionCount;
        }
    }

    /**
     * Merges one shop's cart with the same shop's entry in the other cart list and syncs the
     * result. A null cart, or one without products, does nothing.
     */
    public final void updateCartList(GlobalCart globalCart) {
        Object[] objArr = {globalCart};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "34586a0f96438dce64aa8fdb75bd89be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "34586a0f96438dce64aa8fdb75bd89be");
            return;
        }
        GlobalCartPresenter globalCartPresenter = this.presenter;
        Object[] objArr2 = {globalCart};
        ChangeQuickRedirect changeQuickRedirect2 = GlobalCartPresenter.patchRedirect;
        if (PatchProxy.isSupport(objArr2, globalCartPresenter, changeQuickRedirect2, false, "dc40cb5ff85a03c09420b588b7a05617", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, globalCartPresenter, changeQuickRedirect2, false, "dc40cb5ff85a03c09420b588b7a05617");
        } else if (globalCart != null && !ListUtils.isEmpty(globalCart.productList)) {
            // PoiCart wraps the incoming cart; bind adds the matched cart from the other list, and
            // getCart below supplies the cart that is synced.
            GlobalCartPresenter.PoiCart poiCart = globalCartPresenter.new PoiCart(globalCart);
            boolean shouldSync = false;
            // Merge in the items of the same poi from the other cart list
            if (globalCart.isNonDelivery) {
                Iterator<GlobalCart> it = globalCartPresenter.cartData.carts.iterator();
                while (true) {
                    if (it.hasNext()) {
                        GlobalCart next = it.next();
                        // Only the first entry of the same poi that has products is bound; the
                        // break ignores any later matches.
                        if (next != null && GlobalCartManager.getInstance().isSamePoi(next.poiId, globalCart.poiId) && !ListUtils.isEmpty(next.productList)) {
                            poiCart.bind(next);
                            break;
                        }
                    } else {
                        break;
                    }
                }
            } else {
                Iterator<GlobalCart> it = globalCartPresenter.nonDeliveryData.carts.iterator();
                while (true) {
                    if (it.hasNext()) {
                        GlobalCart next = it.next();
                        if (next != null && GlobalCartManager.getInstance().isSamePoi(next.poiId, globalCart.poiId) && !ListUtils.isEmpty(next.productList)) {
                            poiCart.bind(next);
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            ArrayList shops = new ArrayList();
            // When the cart from PoiCart has products, it becomes a single CartShop that is synced
            // under the incoming cart's poiId; otherwise nothing is sent.
            if (!ListUtils.isEmpty(poiCart.getCart().productList)) {
                shops.add(CartShop.fromCart(poiCart.getCart()));
                if (shops.size() > 0) {
                    shouldSync = true;
                }
                if (shouldSync) {
                    globalCartPresenter.syncCartItems(shops, globalCart.poiId);
                }
            }
        }
    }

    /**
     * Reads the presenter's needRefresh flag, which setEnabled writes.
     */
    public final boolean isEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b8f28efdc838b71228e13ffbfbdf1f79", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b8f28efdc838b71228e13ffbfbdf1f79")).booleanValue();
        }
        return this.presenter.needRefresh;
    }

    public final void setEnabled(boolean z) {
        // The boolean is boxed as byte 1 or 0 in the redirect's argument array.
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2e35d0bf12457656dc34d75277af1fdc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2e35d0bf12457656dc34d75277af1fdc");
        } else {
            this.presenter.needRefresh = z;
        }
    }

    /**
     * Passes the cart and flag unchanged to the presenter's updatePoiCart.
     */
    public final void updateCart(GlobalCart globalCart, boolean z) {
        Object[] objArr = {globalCart, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5a1db3d0f8e902751cf9af7b91dc1af6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5a1db3d0f8e902751cf9af7b91dc1af6");
        } else {
            this.presenter.updatePoiCart(globalCart, z);
        }
    }

    /**
     * Passes the two strings and the map unchanged to the presenter's logger.logEvent.
     */
    public final void trackEvent(String str, String str2, Map map) {
        Object[] objArr = {str, str2, map};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c76d3991c817102dca13cab8bae637cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c76d3991c817102dca13cab8bae637cd");
            return;
        }
        GlobalCartPresenter globalCartPresenter = this.presenter;
        Object[] objArr2 = {str, str2, map};
        ChangeQuickRedirect changeQuickRedirect2 = GlobalCartPresenter.patchRedirect;
        if (PatchProxy.isSupport(objArr2, globalCartPresenter, changeQuickRedirect2, false, "688297899fda88b570e70921b19d774a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, globalCartPresenter, changeQuickRedirect2, false, "688297899fda88b570e70921b19d774a");
        } else {
            globalCartPresenter.logger.logEvent(str, str2, map);
        }
    }

    /**
     * Passes the two long and two string arguments, in the same order, to the view's showPoiNotice
     * unless the presenter is destroyed.
     */
    public final void onPoiChanged(long j, String str, long j2, String str2) {
        Object[] objArr = {new Long(j), str, new Long(j2), str2};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f41c8f8bf521356288d5fcaaf7c34a80", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f41c8f8bf521356288d5fcaaf7c34a80");
            return;
        }
        GlobalCartPresenter globalCartPresenter = this.presenter;
        Object[] objArr2 = {new Long(j), str, new Long(j2), str2};
        ChangeQuickRedirect changeQuickRedirect2 = GlobalCartPresenter.patchRedirect;
        if (PatchProxy.isSupport(objArr2, globalCartPresenter, changeQuickRedirect2, false, "56130d690e85a606fcbf50810a91ac8b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, globalCartPresenter, changeQuickRedirect2, false, "56130d690e85a606fcbf50810a91ac8b");
        } else if (!globalCartPresenter.destroyed) {
            globalCartPresenter.view.showPoiNotice(j, str, j2, str2);
        }
    }
}

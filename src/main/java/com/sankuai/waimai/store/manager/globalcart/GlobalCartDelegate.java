/*
 * Implements the platform GlobalCartDataSource by forwarding each call to the store's
 * GlobalCartApi, so the shared cart reads and writes the store module's cart data. Most methods
 * pass their arguments straight through. Ordered foods are the exception: getOrderedFoods converts
 * the stored foods to OrderedFood by way of JSON, and setOrderedFoods saves them as a JSON string.
 * Both the manager and the API are supplied through the constructor.
 */
package com.sankuai.waimai.store.manager.globalcart;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.core.service.globalcart.GlobalCartDataSource;
import com.sankuai.waimai.globalcart.model.CartProduct;
import com.sankuai.waimai.globalcart.model.GlobalCart;
import com.sankuai.waimai.globalcart.model.CartShop;
import com.sankuai.waimai.platform.domain.core.order.OrderRecord;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.store.api.globalcart.GlobalCartApi;
import com.sankuai.waimai.store.util.DensityUtil;

import java.util.List;

public final class GlobalCartDelegate implements GlobalCartDataSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every data operation in this class goes through this API instance.
     */
    public final GlobalCartApi cartApi;
    public final GlobalCartManager2 manager;

    public GlobalCartDelegate(GlobalCartManager2 globalCartManager, GlobalCartApi globalCartApi) {
        this.manager = globalCartManager;
        this.cartApi = globalCartApi;
    }

    @Override
    public final int getCartProductCount(long poiId) {
        Object[] objArr = {new Long(poiId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).intValue();
        }
        // Count of products the cart API holds for the given store.
        return this.cartApi.getProductCount(poiId);
    }

    @Override
    public final int getPoiProductCount(long poiId) {
        Object[] objArr = {new Long(poiId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).intValue();
        }
        // Returns the same value as getCartProductCount; both interface methods are answered by
        // the same getProductCount call.
        return this.cartApi.getProductCount(poiId);
    }

    @Override
    public final List<CartShop> getCartShops() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        // The platform's cart shop list is taken directly from the API's cart items.
        return this.cartApi.getCartItems();
    }

    @Override
    public final void replaceProducts(long poiId, List<GlobalCart.Product> products) {
        Object[] objArr = {new Long(poiId), products};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            // Replaces the whole product list for the store with the given one, rather than
            // merging it.
            this.cartApi.replaceProducts(poiId, products);
        }
    }

    @Override
    public final void setOrderRecords(long poiId, List<OrderRecord> orderRecords) {
        Object[] objArr = {new Long(poiId), orderRecords};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            // Sets the store's order records; appendOrderRecords below adds to them instead.
            this.cartApi.setOrderedFoods(poiId, orderRecords);
        }
    }

    @Override
    public final void addProduct(long poiId, CartProduct product) {
        Object[] objArr = {new Long(poiId), product};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            // Adding and updating a single product are separate API calls, keyed by store id.
            this.cartApi.addProduct(poiId, product);
        }
    }

    @Override
    public final void updateProduct(long poiId, CartProduct product) {
        Object[] objArr = {new Long(poiId), product};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            this.cartApi.updateProduct(poiId, product);
        }
    }

    @Override
    public final void appendOrderRecords(long poiId, List<OrderRecord> orderRecords) {
        Object[] objArr = {new Long(poiId), orderRecords};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            // Adds records to the store's existing ones, whereas setOrderRecords overwrites them.
            this.cartApi.appendOrderedFoods(poiId, orderRecords);
        }
    }

    @Override
    public final void removeProduct(long poiId) {
        Object[] objArr = {new Long(poiId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            // Only a store id is passed, so the API call receives no product to identify.
            this.cartApi.removeProduct(poiId);
        }
    }

    @Override
    public final void clearAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            // clearAll empties the whole cart through the API, while clearPoiCart clears a single
            // store.
            this.cartApi.clear();
        }
    }

    @Override
    public final int getTotalCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).intValue();
        }
        return this.cartApi.getTotalCount();
    }

    @Override
    public final void updateCart(GlobalCart cart) {
        Object[] objArr = {cart};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            // The whole GlobalCart object is handed to the API in one call.
            this.cartApi.updateCart(cart);
        }
    }

    @Override
    public final void clearPoiCart(long poiId) {
        Object[] objArr = {new Long(poiId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            // Clears only the given store's cart, leaving other stores' carts in place.
            this.cartApi.clearShopCart(poiId);
        }
    }

    @Override
    public final List<OrderedFood> getWmOrderedFoods(long poiId) {
        Object[] objArr = {new Long(poiId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        // Unlike getOrderedFoods, this returns the API's list without the JSON round trip.
        return this.cartApi.getWmOrderedFoods(poiId);
    }

    @Override
    public final List<OrderedFood> getOrderedFoods(long poiId) {
        Object[] objArr = {new Long(poiId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        // Round-trips through JSON to convert the stored foods into OrderedFood instances.
        return DensityUtil.fromJson(DensityUtil.toJson(this.cartApi.getOrderedFoods(poiId)), new TypeToken<List<OrderedFood>>() {
        }.getType());
    }

    @Override
    public final void setOrderedFoods(long poiId, List<OrderedFood> orderedFoods) {
        Object[] objArr = {new Long(poiId), orderedFoods};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            // Stored as a JSON string, which getOrderedFoods reads back by parsing into
            // List<OrderedFood>, so both sides must agree on the OrderedFood JSON shape.
            this.cartApi.saveOrderedFoodsJson(poiId, DensityUtil.toJson(orderedFoods));
        }
    }
}

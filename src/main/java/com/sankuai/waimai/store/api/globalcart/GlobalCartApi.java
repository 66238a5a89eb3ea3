/*
 * Declares a cart that keeps products per store, keyed by a long poiId. Its operations add,
 * update, remove or replace products, load and save a store's ordered foods, set a remark, read
 * counts, and clear one store or the whole cart.
 */
package com.sankuai.waimai.store.api.globalcart;

import com.sankuai.waimai.globalcart.model.CartProduct;
import com.sankuai.waimai.globalcart.model.CartShop;
import com.sankuai.waimai.globalcart.model.GlobalCart;
import com.sankuai.waimai.platform.domain.core.order.OrderRecord;
import com.sankuai.waimai.store.platform.domain.core.order.OrderedFood;

import java.util.List;

public interface GlobalCartApi {
    void appendOrderedFoods(long poiId, List<OrderRecord> orderRecords);

    void clear();

    void clearShopCart(long poiId);

    List<CartShop> getCartItems();

    List<OrderedFood> getOrderedFoods(long poiId);

    int getProductCount(long poiId);

    int getTotalCount();

    /**
     * Returns the platform-package OrderedFood type, unlike getOrderedFoods, which returns the
     * store-package class of the same simple name.
     */
    List<com.sankuai.waimai.platform.domain.core.order.OrderedFood> getWmOrderedFoods(long poiId);

    void addProduct(long poiId, CartProduct cartProduct);

    void removeProduct(long poiId, CartProduct cartProduct);

    /**
     * Takes the store's whole cart off.
     */
    void removeProduct(long poiId);

    void replaceProducts(long poiId, List<GlobalCart.Product> products);

    void savePoiSpuCart(long poiId);

    void setOrderedFoods(long poiId, List<OrderRecord> orderRecords);

    void setProductRemark(long poiId, String remark);

    /**
     * Keeps the store's cart (its ordered foods as JSON).
     */
    void saveOrderedFoodsJson(long poiId, String orderedFoodsJson);

    void updateCart(GlobalCart globalCart);

    void updateProduct(long poiId, CartProduct cartProduct);
}

// Stand-in for the maker's platform global-cart service (not served): what a business's cart gives
// the platform's cart of all stores, by store id.
package com.sankuai.waimai.foundation.core.service.globalcart;

import com.sankuai.waimai.globalcart.model.CartProduct;
import com.sankuai.waimai.globalcart.model.CartShop;
import com.sankuai.waimai.globalcart.model.GlobalCart;
import com.sankuai.waimai.platform.domain.core.order.OrderRecord;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;

import java.util.List;

public interface GlobalCartDataSource {
    int getCartProductCount(long poiId);

    int getPoiProductCount(long poiId);

    List<CartShop> getCartShops();

    void replaceProducts(long poiId, List<GlobalCart.Product> products);

    void setOrderRecords(long poiId, List<OrderRecord> orderRecords);

    void addProduct(long poiId, CartProduct product);

    void updateProduct(long poiId, CartProduct product);

    void appendOrderRecords(long poiId, List<OrderRecord> orderRecords);

    void removeProduct(long poiId);

    void clearAll();

    int getTotalCount();

    void updateCart(GlobalCart cart);

    void clearPoiCart(long poiId);

    List<OrderedFood> getWmOrderedFoods(long poiId);

    List<OrderedFood> getOrderedFoods(long poiId);

    void setOrderedFoods(long poiId, List<OrderedFood> orderedFoods);
}

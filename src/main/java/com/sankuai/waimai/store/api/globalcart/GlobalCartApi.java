package com.sankuai.waimai.store.api.globalcart;

import com.sankuai.waimai.globalcart.model.CartProduct;
import com.sankuai.waimai.globalcart.model.CartShop;
import com.sankuai.waimai.globalcart.model.GlobalCart;
import com.sankuai.waimai.platform.domain.core.order.OrderRecord;
import com.sankuai.waimai.platform.domain.core.order.WmOrderedFood;
import com.sankuai.waimai.store.platform.domain.core.order.OrderedFood;

import java.util.List;

/**
 * Operations taking a poiId act on that one shop's cart. clear, getCartItems, getTotalCount and
 * updateCart take no poiId and so are not limited to one shop.
 */
public interface GlobalCartApi {
    void appendOrderedFoods(long poiId, List<OrderRecord> orderRecords);

    void clear();

    void clearShopCart(long poiId);

    List<CartShop> getCartItems();

    List<OrderedFood> getOrderedFoods(long poiId);

    int getProductCount(long poiId);

    int getTotalCount();

    List<WmOrderedFood> getWmOrderedFoods(long poiId);

    void removeProduct(long poiId, CartProduct cartProduct);

    void replaceProducts(long poiId, List<GlobalCart.ProductItem> products);

    void savePoiSpuCart(long poiId);

    void setOrderedFoods(long poiId, List<OrderRecord> orderRecords);

    void setProductRemark(long poiId, String remark);

    void updateCart(GlobalCart globalCart);

    void updateProduct(long poiId, CartProduct cartProduct);
}

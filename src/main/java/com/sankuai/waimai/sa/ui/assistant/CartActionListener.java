/*
 * Callbacks a cart view uses to hand user actions to its host: edits to a cart entry keyed by
 * dataId, dialogs, checkout, shop, food and order navigation, event tracking and text display. It
 * holds no state and fixes no call order.
 */
package com.sankuai.waimai.sa.ui.assistant;

import android.content.Context;

import com.sankuai.waimai.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.sa.model.CartSummary;
import com.sankuai.waimai.sa.model.Product;

import java.util.List;

public interface CartActionListener {

    void onSkuSelected(long dataId, long poiId, String skuId);

    void onProductAdded(long dataId, Product product);

    void onRemarkChanged(long dataId, String remark);

    void onCouponApplied(long dataId, String couponId,long selectedCouponId);

    void showCartDialog(Context context, CartSummary cartData);

    /**
     * Takes the list type that PoiCart.toOrderedFoods returns, which is null for a cart with no
     * products.
     */
    void openCheckout(Context context, List<OrderedFood> orderedFoods, long wmPoiId);

    void trackEvent(String action, long value, long value2);

    void showToast(String message);

    void showMessage(String message);

    void openPoi(long poiId, String poiName);

    void openFood(long poiId, String poiName, long spuId);

    void addFood(String poiName, long poiId, long spuId);

    void openOrder(String orderId);

    void reorder(long orderId, long poiId, String poiName);
}

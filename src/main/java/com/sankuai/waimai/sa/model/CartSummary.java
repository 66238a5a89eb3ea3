package com.sankuai.waimai.sa.model;

import java.util.List;

/**
 * A cart the assistant offers (one store's products and prices), as the cart callbacks take it.
 */
public interface CartSummary {
    long getWmPoiId();

    List<Product> getProductList();

    String getDescription();

    String getActivityText();

    double getPackPrice();

    double getTotalPrice();

    double getOriginTotalPrice();

    String getTag();
}

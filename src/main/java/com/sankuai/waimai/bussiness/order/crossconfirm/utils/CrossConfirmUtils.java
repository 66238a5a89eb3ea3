package com.sankuai.waimai.bussiness.order.crossconfirm.utils;

import com.sankuai.waimai.platform.domain.core.order.OrderedFood;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the checkouts' coupon rows send of the cart when they ask for the coupon list. */
public final class CrossConfirmUtils {

    private CrossConfirmUtils() {
    }

    /** One entry a food: spu, sku, count and price, as the coupon list's product_string. */
    public static List<Map<String, Object>> buildProductList(List<OrderedFood> foods) {
        List<Map<String, Object>> products = new ArrayList<>();
        if (foods == null) {
            return products;
        }
        for (OrderedFood food : foods) {
            if (food == null) {
                continue;
            }
            Map<String, Object> product = new HashMap<>();
            product.put("spu_id", food.getSpuId());
            product.put("sku_id", food.getSkuId());
            product.put("count", food.getCount());
            product.put("price", food.getPrice());
            products.add(product);
        }
        return products;
    }

    /** The skus of the cart's foods, in the cart's order. */
    public static long[] buildSkuIdArray(List<OrderedFood> foods) {
        if (foods == null) {
            return new long[0];
        }
        List<Long> ids = new ArrayList<>();
        for (OrderedFood food : foods) {
            if (food != null) {
                ids.add(food.getSkuId());
            }
        }
        long[] array = new long[ids.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = ids.get(i);
        }
        return array;
    }
}

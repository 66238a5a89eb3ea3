package com.sankuai.waimai.store.util;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.repository.model.SugooProductEntity;

/**
 * How a product's price is shown: its price now, then its price before the sale.
 */
public final class ProductPriceUtil {

    public interface PriceCallback {
        void onPrice(SugooProductEntity product);

        void onExpiredPrice(SugooProductEntity product);
    }

    private ProductPriceUtil() {
    }

    public static void bindPrice(SugooProductEntity product, PriceCallback callback) {
        callback.onPrice(product);
        callback.onExpiredPrice(product);
    }

    /**
     * The label after the lowest of a product's prices ("from").
     */
    public static String getMinimumPriceLabel(SugooProductEntity product) {
        return ColorUtils2.getString(R.string.wm_sc_minimum_price_label);
    }
}

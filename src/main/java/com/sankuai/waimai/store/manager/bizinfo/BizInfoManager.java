package com.sankuai.waimai.store.manager.bizinfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The store's business settings that tune the cart tips, as the config sends them; each getter
 * takes the value to use while none came.
 */
public final class BizInfoManager {
    private static final Map<String, Number> values = new HashMap<>();

    public static synchronized void update(String key, Number value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    private static synchronized Number get(String key) {
        return values.get(key);
    }

    /**
     * How near (in money) the cart must come to the minimum price for the near-minimum tip.
     */
    public static double getMinPriceDiffLimit(double defaultValue) {
        Number value = get("min_price_diff_limit");
        return value == null ? defaultValue : value.doubleValue();
    }

    /**
     * What share of the minimum price the cart must reach for the near-minimum tip.
     */
    public static double getMinPriceRatio(double defaultValue) {
        Number value = get("min_price_ratio");
        return value == null ? defaultValue : value.doubleValue();
    }

    public static int getTierThreshold(int defaultValue) {
        Number value = get("tier_threshold");
        return value == null ? defaultValue : value.intValue();
    }

    public static float getTierDiscountRate(float defaultValue) {
        Number value = get("tier_discount_rate");
        return value == null ? defaultValue : value.floatValue();
    }
}

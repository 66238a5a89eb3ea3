package com.sankuai.waimai.store.util;

import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSku;

/**
 * Which price a sku shows: its member price where it has one, else its price. A sku in an
 * activity (a flash sale) shows the activity's price only.
 */
public final class MemberPriceUtil {

    public interface PriceCallback {
        void onNormalPrice(Object item);

        void onMemberPrice(Object item);
    }

    private MemberPriceUtil() {
    }

    public static void dispatchPrice(boolean inActivity, GoodsSku sku, PriceCallback callback) {
        if (!inActivity && sku != null && sku.memberPrice > 0) {
            callback.onMemberPrice(sku);
        } else {
            callback.onNormalPrice(sku);
        }
    }
}

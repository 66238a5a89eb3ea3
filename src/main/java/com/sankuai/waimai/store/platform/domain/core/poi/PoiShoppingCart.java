package com.sankuai.waimai.store.platform.domain.core.poi;

import java.io.Serializable;
import java.util.List;

/**
 * The cart side of a store: the activities its cart counts against.
 */
public class PoiShoppingCart {

    /**
     * A store activity the cart counts against: its type (0 discount, 1 money off, 2 new
     * customer, 3 member plus), its text and its policy levels.
     */
    public static class ActivityInfo implements Serializable {
        public int type;
        public String content;
        public boolean isOnlyOnline;
        public List<PolicyItem> policy;

        public List<PolicyItem> getPolicyList() {
            return policy;
        }

        /**
         * One level: from priceLower up to priceHigher, reduce comes off (or discountValue for
         * itemsNum items).
         */
        public static class PolicyItem implements Serializable {
            public String actUuid;
            public double priceLower;
            public double priceHigher;
            public double reduce;
            public int discountValue;
            public int itemsNum;
            public String plusScheme;
        }
    }
}

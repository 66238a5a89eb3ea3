// The product and activity sets' sort orders (no first-commit file is in this
// package): the sort bar's entries, each with the code that a set's goods request sends.
package com.sankuai.waimai.store.goods.set.expose.sort;

public enum SortType {
    DEFAULT(0),
    SALE_NUM_UP(1),
    SALE_NUM_DOWN(2),
    PRICE_UP(3),
    PRICE_DOWN(4);

    public final int code;

    SortType(int code) {
        this.code = code;
    }
}

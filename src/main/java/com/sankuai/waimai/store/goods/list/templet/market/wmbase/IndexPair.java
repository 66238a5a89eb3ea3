/*
 * Pairs a section index with an item index; isValid is false when either index is -1.
 */
package com.sankuai.waimai.store.goods.list.templet.market.wmbase;

public final class IndexPair {
    public int sectionIndex;
    public int itemIndex;

    public final boolean isValid() {
        return (this.sectionIndex == -1 || this.itemIndex == -1) ? false : true;
    }
}

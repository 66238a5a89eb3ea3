/*
 * Holds one indicator entry: a label, a position and a size, in public mutable fields; the
 * constructor takes the label first.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.actionbar.indicator;

public final class IndicatorItem {
    public int position;
    public String label;
    public int size;

    public IndicatorItem(final String label, final int position, final int size) {
        this.label = label;
        this.position = position;
        this.size = size;
    }
}

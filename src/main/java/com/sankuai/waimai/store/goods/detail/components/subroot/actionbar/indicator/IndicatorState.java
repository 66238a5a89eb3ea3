/*
 * Wraps a single mutable index, which is set at construction.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.actionbar.indicator;

public final class IndicatorState {

    public int index;

    public IndicatorState(final int index) {
        this.index = index;
    }
}

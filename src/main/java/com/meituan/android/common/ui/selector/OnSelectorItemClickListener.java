package com.meituan.android.common.ui.selector;

/**
 * Hears a click on an item of a selector: the layer it is in (0 for a single layer) and its position.
 */
public interface OnSelectorItemClickListener {

    void onItemClick(int layer, int position);
}

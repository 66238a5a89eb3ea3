/*
 * Declares a price cell's setters: an estimated price with a flag, a whole-number price, and a
 * description text.
 */
package com.meituan.android.legwork.ui.component.previewbuy;

import com.meituan.android.legwork.ui.abbase.Cell;

public interface GoodsPriceView extends Cell {

    void setEstimatePrice(boolean estimate, double price);
    void setPrice(long price);
    void setGoodsDescription(String description);
}

package com.sankuai.waimai.business.search.ui.result;

/**
 * Told when the fold row under a product card is tapped: show more products, or fold them all.
 */
public interface ProductExtraExpandCallback {
    void expandMore(int position);

    void collapseAll(int position);
}

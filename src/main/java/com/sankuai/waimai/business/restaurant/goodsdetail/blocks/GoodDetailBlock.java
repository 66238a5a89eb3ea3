package com.sankuai.waimai.business.restaurant.goodsdetail.blocks;

/**
 * A section of the goods detail page that can tell where it starts on the screen, so the page can
 * scroll to it or see whether it shows.
 */
public interface GoodDetailBlock {
    /** The section's top edge in screen pixels; -1 when it has no view. */
    int getTopOnScreen();
}

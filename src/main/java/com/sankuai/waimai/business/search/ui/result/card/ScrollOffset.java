/*
 * Holds the first visible item position and the pixel offset used to restore a horizontal scroll.
 */
package com.sankuai.waimai.business.search.ui.result.card;

public final class ScrollOffset {

    public int offset;
    public int position;
}

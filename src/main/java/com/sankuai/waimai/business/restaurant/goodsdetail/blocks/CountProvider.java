/*
 * Contract for anything that reports how many items it holds.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.blocks;

public interface CountProvider {
    int getItemCount();
}

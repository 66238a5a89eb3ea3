/*
 * Turns a spu id, promotion text and item id into one string.
 */
package com.sankuai.waimai.store.supermarket;

public interface TokenBuilder {
    String build(long spuId, String promotionText, int itemId);
}

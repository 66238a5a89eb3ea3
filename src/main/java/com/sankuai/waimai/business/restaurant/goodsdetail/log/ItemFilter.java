/*
 * An item callback that also decides, per adapter position, whether an item's exposure is
 * recorded; ListExposureNode asks it only about visible positions not yet exposed.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.log;

import com.sankuai.waimai.log.node.ItemCallback;

public interface ItemFilter extends ItemCallback {

    boolean shouldLog(int position);
}

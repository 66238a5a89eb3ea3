package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.bg;

import com.sankuai.waimai.business.restaurant.base.repository.model.RestMenuResponse;
import com.sankuai.waimai.business.restaurant.framework.BaseBlock;

/**
 * The background of the decorated shop header (ShopHeaderDecoration): the shop's picture or video
 * from the menu answer's poi media, filling the header's background frame.
 */
public abstract class PoiBackgroundBlock extends BaseBlock {

    public abstract void bind(RestMenuResponse response);
}

/*
 * Abstract base that fixes RecyclerItemBlock's types to NormalPoiListItem and NormalPoiItemHolder,
 * so NormalPoiItemBlock and the holder share one pairing.
 */
package com.sankuai.waimai.business.page.citydelivery.block.poilist.item;

import com.sankuai.waimai.business.page.citydelivery.block.poilist.item.normalA.NormalPoiItemHolder;
import com.sankuai.waimai.business.page.citydelivery.block.poilist.item.normalA.NormalPoiListItem;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.item.RecyclerItemBlock;

public abstract class PoiListItem
        extends RecyclerItemBlock<NormalPoiListItem, NormalPoiItemHolder> {
}

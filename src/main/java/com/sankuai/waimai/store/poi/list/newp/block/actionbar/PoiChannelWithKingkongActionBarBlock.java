package com.sankuai.waimai.store.poi.list.newp.block.actionbar;

public class PoiChannelWithKingkongActionBarBlock {
}

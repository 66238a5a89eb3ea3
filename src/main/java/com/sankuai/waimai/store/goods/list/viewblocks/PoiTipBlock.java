package com.sankuai.waimai.store.goods.list.viewblocks;

public class PoiTipBlock {
}

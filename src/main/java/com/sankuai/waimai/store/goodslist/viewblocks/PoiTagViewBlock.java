package com.sankuai.waimai.store.goodslist.viewblocks;

public class PoiTagViewBlock {
}

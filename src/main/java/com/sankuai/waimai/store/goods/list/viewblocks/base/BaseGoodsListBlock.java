package com.sankuai.waimai.store.goods.list.viewblocks.base;

public abstract class BaseGoodsListBlock {
}

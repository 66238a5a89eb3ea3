package com.sankuai.waimai.store.goods.list.templet;

/**
 * A goods list templet of a store page that makes its own content (the v66 list).
 */
public abstract class BaseGoodsListTemplet extends GoodsListTemplet {
}

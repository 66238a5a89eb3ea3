package com.sankuai.waimai.store.goods.set.common.model;

public class GoodsSetItem {
    public int viewType;
}

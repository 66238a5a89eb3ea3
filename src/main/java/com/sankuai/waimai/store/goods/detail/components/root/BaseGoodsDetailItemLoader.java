package com.sankuai.waimai.store.goods.detail.components.root;

public abstract class BaseGoodsDetailItemLoader {
}

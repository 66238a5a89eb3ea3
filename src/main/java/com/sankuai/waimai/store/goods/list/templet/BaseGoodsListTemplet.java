package com.sankuai.waimai.store.goods.list.templet;

public abstract class BaseGoodsListTemplet {
}

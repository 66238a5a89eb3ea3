package com.sankuai.waimai.store.goods.list.base;

public class GoodsListEvents {
}

package com.sankuai.waimai.store.goods.list.helper;

public class GoodsListHelper {
}

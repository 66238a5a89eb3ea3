package com.sankuai.waimai.store.goods.set.common.viewblock;

public class GoodsListBlock {
}

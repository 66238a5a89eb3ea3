package com.sankuai.waimai.store.goods.list.templet.newmarket.spulist;

public class CategoryHeaderBlock {
}

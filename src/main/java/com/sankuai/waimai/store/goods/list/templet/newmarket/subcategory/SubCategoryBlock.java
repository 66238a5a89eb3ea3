package com.sankuai.waimai.store.goods.list.templet.newmarket.subcategory;

public class SubCategoryBlock {
}

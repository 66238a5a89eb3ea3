package com.sankuai.waimai.store.goods.list.templet.market.view;

public abstract class CategoryListAdapter {
}

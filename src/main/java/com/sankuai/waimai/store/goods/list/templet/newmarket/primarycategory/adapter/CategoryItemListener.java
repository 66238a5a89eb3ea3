package com.sankuai.waimai.store.goods.list.templet.newmarket.primarycategory.adapter;

public interface CategoryItemListener {
}

package com.sankuai.waimai.store.goods.list.templet.v66.view;

public interface GoodsListView {
}

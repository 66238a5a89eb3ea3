package com.sankuai.waimai.store.goods.list.views.sale.sub.core;

public class ThreeItemSaleView {
}

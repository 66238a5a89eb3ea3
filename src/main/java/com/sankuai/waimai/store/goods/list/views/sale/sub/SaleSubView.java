package com.sankuai.waimai.store.goods.list.views.sale.sub;

public class SaleSubView {
}

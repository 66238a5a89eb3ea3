package com.sankuai.waimai.store.goods.list.views.sale;

public class OnSaleUnionView {
}

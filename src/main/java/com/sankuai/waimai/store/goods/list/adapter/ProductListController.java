package com.sankuai.waimai.store.goods.list.adapter;

public class ProductListController {
}

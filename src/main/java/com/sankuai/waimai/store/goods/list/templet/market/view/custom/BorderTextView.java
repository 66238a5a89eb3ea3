package com.sankuai.waimai.store.goods.list.templet.market.view.custom;

public class BorderTextView {
}

package com.sankuai.waimai.store.goods.list.mvp.model.impl;

public class GoodsListModel {

}

package com.sankuai.waimai.store.goods.list.templet.newmarket.presenter;

public class NewMarketPresenter {
}

package com.sankuai.waimai.store.goods.list.mvp.presenter;

public interface GoodsListContract {
}

package com.sankuai.waimai.store.platform.shop.interfaces;

public interface ShopGoodsCallbacks {
}

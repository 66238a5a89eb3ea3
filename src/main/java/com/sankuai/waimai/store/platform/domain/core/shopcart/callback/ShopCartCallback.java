package com.sankuai.waimai.store.platform.domain.core.shopcart.callback;

public class ShopCartCallback {
}

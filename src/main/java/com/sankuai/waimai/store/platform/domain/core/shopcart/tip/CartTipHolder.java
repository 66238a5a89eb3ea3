package com.sankuai.waimai.store.platform.domain.core.shopcart.tip;

public class CartTipHolder {
}

package com.sankuai.waimai.store.platform.domain.core.shopcart.calculator;

public abstract class CartCalculator {
}

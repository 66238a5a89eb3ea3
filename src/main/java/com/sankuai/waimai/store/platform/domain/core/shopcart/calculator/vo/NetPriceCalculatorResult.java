package com.sankuai.waimai.store.platform.domain.core.shopcart.calculator.vo;

public class NetPriceCalculatorResult {

}

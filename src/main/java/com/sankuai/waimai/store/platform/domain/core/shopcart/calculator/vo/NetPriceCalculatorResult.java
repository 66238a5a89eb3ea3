package com.sankuai.waimai.store.platform.domain.core.shopcart.calculator.vo;

import java.io.Serializable;

public class NetPriceCalculatorResult implements Serializable {

}

package com.sankuai.waimai.store.platform.domain.core.shopcart.calculator.vo;

import java.util.List;

public class PlusDiscountVo {
    public List<Object> items;
}

package com.sankuai.waimai.store.platform.domain.core.shopcart.calculator.vo;

import java.io.Serializable;
import java.util.List;

public class PlusDiscountVo implements Serializable {
    public List<Object> items;
}

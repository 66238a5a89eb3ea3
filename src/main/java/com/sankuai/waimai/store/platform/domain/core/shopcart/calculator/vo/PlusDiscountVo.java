package com.sankuai.waimai.store.platform.domain.core.shopcart.calculator.vo;

import java.io.Serializable;
import java.util.List;

public class PlusDiscountVo implements Serializable {
    public List<PlusDiscountItem> items;

    /**
     * One kind of discount the member-plus price gives, and for how many goods.
     */
    public static class PlusDiscountItem implements Serializable {
        public String type;
        public int count;
    }
}

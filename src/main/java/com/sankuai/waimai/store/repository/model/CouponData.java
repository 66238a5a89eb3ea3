package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;
import java.util.List;

public class CouponData implements Serializable {
    public List<CouponCategoryList> couponCategoryLists;
}

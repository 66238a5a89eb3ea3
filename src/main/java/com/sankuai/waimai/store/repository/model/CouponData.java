package com.sankuai.waimai.store.repository.model;

import java.util.List;

public class CouponData {
    public List<CouponCategoryList> couponCategoryLists;
}

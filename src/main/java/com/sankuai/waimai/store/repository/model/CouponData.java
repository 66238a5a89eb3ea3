package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;
import java.util.List;

public class CouponData implements Serializable {
    public List<com.sankuai.waimai.store.platform.domain.core.poi.Poi.CouponCategoryList> couponCategoryLists;
}

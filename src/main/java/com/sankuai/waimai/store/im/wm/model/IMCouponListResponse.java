package com.sankuai.waimai.store.im.wm.model;

import com.sankuai.waimai.platform.domain.core.shop.PoiCouponItem;
import java.util.List;

public class IMCouponListResponse {
    public List<PoiCouponItem> poiCouponList;
}

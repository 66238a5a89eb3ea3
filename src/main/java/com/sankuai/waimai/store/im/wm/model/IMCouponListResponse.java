package com.sankuai.waimai.store.im.wm.model;

import com.sankuai.waimai.platform.domain.core.shop.PoiCouponItem;
import java.io.Serializable;
import java.util.List;

public class IMCouponListResponse implements Serializable {
    public List<PoiCouponItem> poiCouponList;
}

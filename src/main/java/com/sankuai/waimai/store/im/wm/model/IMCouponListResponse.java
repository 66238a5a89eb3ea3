package com.sankuai.waimai.store.im.wm.model;

import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import java.io.Serializable;
import java.util.List;

public class IMCouponListResponse implements Serializable {
    public List<Poi.PoiCouponItem> poiCouponList;
}

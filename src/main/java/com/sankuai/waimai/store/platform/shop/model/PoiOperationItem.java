package com.sankuai.waimai.store.platform.shop.model;

import java.io.Serializable;

public class PoiOperationItem extends com.sankuai.waimai.store.platform.domain.core.poi.PoiItem implements Serializable {
    public long bannerId;
    public String picUrl;
    public String scheme;
}

package com.sankuai.waimai.store.platform.shop.model;

public class PoiOperationItem {
    public long bannerId;
    public String picUrl;
    public String scheme;
}

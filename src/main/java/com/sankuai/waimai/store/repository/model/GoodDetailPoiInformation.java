package com.sankuai.waimai.store.repository.model;

public class GoodDetailPoiInformation {
    public CharSequence distance;
    public String name;
    public String picUrl;
    public CharSequence saleCount;
    public String scheme;
    public double wmPoiScore;
}

package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;

public class GoodDetailPoiInformation implements Serializable {
    public CharSequence distance;
    public String name;
    public String picUrl;
    public CharSequence saleCount;
    public String scheme;
    public double wmPoiScore;
}

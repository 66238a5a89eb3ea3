package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;

public class GoodDetailPoiInformation implements Serializable {
    public String distance;
    public String name;
    public String picUrl;
    public String saleCount;
    public String scheme;
    public double wmPoiScore;
}

package com.sankuai.waimai.store.repository.model;

import java.util.List;

public class PoiRecommend {
    public int poiIndex;
    public List<Object> poiList;
    public String title;
}

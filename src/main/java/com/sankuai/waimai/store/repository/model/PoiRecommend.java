package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;
import java.util.List;

public class PoiRecommend implements Serializable {
    public int poiIndex;
    public List<? extends PoiVerticality> poiList;
    public String title;
}

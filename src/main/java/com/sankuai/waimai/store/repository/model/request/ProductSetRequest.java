package com.sankuai.waimai.store.repository.model.request;

import com.sankuai.waimai.store.platform.domain.core.shop.PoiCategory;
import java.io.Serializable;

public class ProductSetRequest implements Serializable {
    public long activityId;
    public String cateName;
    public PoiCategory category;
    public String categoryName;
    public int currentSortType;
    public long endTime;
    public boolean extraEnabled;
    public String filterCode;
    public Object newTemplate;
    public int page;
    public Object pageNo;
    public int pageSize;
    public long productSetId;
    public String sceneCode;
    public long shopId;
    public int sortType;
}

package com.sankuai.waimai.store.repository.model.request;

import com.sankuai.waimai.store.platform.domain.core.shop.PoiCategory;
import java.io.Serializable;

public class ProductSetRequest implements Serializable {
    public String activityId;
    public String cateName;
    public PoiCategory category;
    public String categoryName;
    public int currentSortType;
    public long endTime;
    public boolean extraEnabled;
    public String filterCode;
    public boolean newTemplate;
    public int page;
    public String pageNo;
    public int pageSize;
    public String productSetId;
    public String sceneCode;
    public String shopId;
    public int sortType;
}

package com.sankuai.waimai.store.entity;

import com.sankuai.waimai.store.platform.domain.core.activities.StoreActivityInfo;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import java.io.Serializable;
import java.util.List;

public class ProductSetResponse implements Serializable {
    public StoreActivityInfo activityInfo;
    public List<Object> bannerList;
    public int currentPage;
    public boolean hasNextPage;
    public boolean isShowSortView;
    public int productCount;
    public List<SchemeLink> productSetButtonEntities;
    public List<GoodsSpu> productSpuList;
}

package com.sankuai.waimai.store.goods.set.polymerize.model;

import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import java.io.Serializable;
import java.util.List;

public class ActivitySetResponse implements Serializable {
    public List<GoodsSpu> activitySpus;
    public List<ActivityTag> activityTags;
    public int currentPage;
    public boolean hasNextPage;
    public boolean isShowSortType;
    public String selectedActivityId;
}

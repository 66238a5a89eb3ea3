package com.sankuai.waimai.store.goods.set.polymerize.model;

public final class ActivityTabInfo {
    public long id;
    public String name;
    public int count;
    public int start;
    // the request for one page of an activity's goods (ActivitySetPresenter.buildRequest)
    public String activityId;
    public int page;
    public long poiId;
    public int sortType;
}

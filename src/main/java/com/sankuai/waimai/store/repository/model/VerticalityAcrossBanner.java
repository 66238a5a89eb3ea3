package com.sankuai.waimai.store.repository.model;

public class VerticalityAcrossBanner {
    public long activityId;
    public int targetType;
}

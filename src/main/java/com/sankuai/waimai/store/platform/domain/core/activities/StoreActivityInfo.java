package com.sankuai.waimai.store.platform.domain.core.activities;

public class StoreActivityInfo {
    public String activityID;
    public String activityText;
    public int activityType;
    public String iconUrl;
    public String schemeUrl;
    public int viewType;
}

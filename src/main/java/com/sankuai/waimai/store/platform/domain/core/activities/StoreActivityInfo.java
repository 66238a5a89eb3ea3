package com.sankuai.waimai.store.platform.domain.core.activities;

import java.io.Serializable;

public class StoreActivityInfo implements Serializable {
    public String activityID;
    public String activityText;
    public int activityType;
    public String iconUrl;
    public String schemeUrl;
    public int viewType;
}

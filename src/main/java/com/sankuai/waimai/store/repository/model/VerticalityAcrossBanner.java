package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;

public class VerticalityAcrossBanner implements Serializable {
    public long activityId;
    public int targetType;
}

package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;

public class ProductFreeInfo implements Serializable {
    public String activityID;
    public String bottomTitle;
    public String schemeUrl;
    public String topTitle;
}

package com.sankuai.waimai.store.repository.model;

public class ProductFreeInfo {
    public String activityID;
    public String bottomTitle;
    public String schemeUrl;
    public String topTitle;
}

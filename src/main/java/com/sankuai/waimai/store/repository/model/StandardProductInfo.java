package com.sankuai.waimai.store.repository.model;

public class StandardProductInfo {
    public String mFieldName;
    public double mValue;
}

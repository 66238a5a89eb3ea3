package com.sankuai.waimai.store.goods.list.model;

public class SCTagData {
    public long poiId;
}

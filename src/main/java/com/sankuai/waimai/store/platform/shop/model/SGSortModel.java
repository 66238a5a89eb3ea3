package com.sankuai.waimai.store.platform.shop.model;

public class SGSortModel {
    public int style;
}

package com.sankuai.waimai.store.goods.set.polymerize.model;

public final class ActivityTabInfo {
    public long id;
    public String name;
    public int count;
    public int start;
}

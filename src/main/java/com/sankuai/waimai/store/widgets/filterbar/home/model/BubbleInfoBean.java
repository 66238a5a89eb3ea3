package com.sankuai.waimai.store.widgets.filterbar.home.model;

public class BubbleInfoBean {
    public boolean isShow;
    public int version;
}

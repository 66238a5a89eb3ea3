package com.sankuai.waimai.store.widgets.filterbar.home.model;

import java.io.Serializable;

public class BubbleInfoBean implements Serializable {
    public boolean isShow;
    public int version;
}

package com.sankuai.waimai.store.platform.shop.model;

import java.io.Serializable;

public class SGSortModel implements Serializable {
    public int style;
    public int code;
    public String name;
}

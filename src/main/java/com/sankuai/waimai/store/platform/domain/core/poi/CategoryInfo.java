package com.sankuai.waimai.store.platform.domain.core.poi;

import java.io.Serializable;

public class CategoryInfo implements Serializable {
    public String code;
    public String icon;
    public int isShow;
    public String name;
}

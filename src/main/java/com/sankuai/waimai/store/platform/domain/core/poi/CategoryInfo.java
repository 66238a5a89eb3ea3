package com.sankuai.waimai.store.platform.domain.core.poi;

import java.io.Serializable;

public class CategoryInfo implements Serializable {
    public String code;
    public Object icon;
    public boolean isShow;
    public String name;
}

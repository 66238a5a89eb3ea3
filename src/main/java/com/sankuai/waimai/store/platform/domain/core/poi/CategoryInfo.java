package com.sankuai.waimai.store.platform.domain.core.poi;

public class CategoryInfo {
    public String code;
    public Object icon;
    public boolean isShow;
    public String name;
}

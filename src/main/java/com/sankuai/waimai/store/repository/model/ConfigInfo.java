package com.sankuai.waimai.store.repository.model;

public class ConfigInfo {
    public Object hide;
    public String moduleName;
    public String title;
}

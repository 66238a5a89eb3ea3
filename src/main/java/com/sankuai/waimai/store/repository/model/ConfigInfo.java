package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;

public class ConfigInfo implements Serializable {
    public Object hide;
    public String moduleName;
    public String title;
}

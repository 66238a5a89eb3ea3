package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;

public class StandardProductInfo implements Serializable {
    public String mFieldName;
    public String mValue;
}

package com.sankuai.waimai.store.goods.list.model;

import java.io.Serializable;

public class SCTagData implements Serializable {
    public long poiId;
}

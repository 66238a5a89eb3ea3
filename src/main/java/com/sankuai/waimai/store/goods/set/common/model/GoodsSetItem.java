package com.sankuai.waimai.store.goods.set.common.model;

import java.io.Serializable;

public class GoodsSetItem implements Serializable {
    public int viewType;
}

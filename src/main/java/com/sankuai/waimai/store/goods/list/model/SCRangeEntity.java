package com.sankuai.waimai.store.goods.list.model;

import java.io.Serializable;

public class SCRangeEntity implements Serializable {
    public boolean outOfRange;

    public boolean isOutOfRange() {
        return outOfRange;
    }
}

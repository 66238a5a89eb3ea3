package com.sankuai.waimai.store.goods.list.model;

public class SCRangeEntity {
    public boolean outOfRange;

    public boolean isOutOfRange() {
        return outOfRange;
    }
}

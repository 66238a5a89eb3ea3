package com.sankuai.waimai.store.platform.domain.core.poi;

public class PoiCommon {
    public long id;

    public long getId() {
        return id;
    }
}

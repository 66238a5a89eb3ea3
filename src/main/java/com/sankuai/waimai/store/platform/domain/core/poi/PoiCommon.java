package com.sankuai.waimai.store.platform.domain.core.poi;

import java.io.Serializable;

public class PoiCommon implements Serializable {
    public long id;

    public long getId() {
        return id;
    }
}

package com.sankuai.waimai.store.platform.domain.core.poi;

import java.io.Serializable;

public class PoiShoppingCartAndPoi implements Serializable {
    public Poi poi;
}

package com.sankuai.waimai.store.platform.domain.core.poi;

public abstract class PoiItem {

}

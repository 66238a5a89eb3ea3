package com.sankuai.waimai.store.poi.list;

public interface PoiListLifecycle {
}

package com.sankuai.waimai.store.poi.list.callback;

public interface PoiListCallback {
}

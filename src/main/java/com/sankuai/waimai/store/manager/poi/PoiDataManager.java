package com.sankuai.waimai.store.manager.poi;

public class PoiDataManager {
}

package com.sankuai.waimai.store.platform.domain.manager.poi;

public class PoiManager {
}

package com.sankuai.waimai.store.poi.list.poiverticality;

public class PoiVerticalityModule {
}

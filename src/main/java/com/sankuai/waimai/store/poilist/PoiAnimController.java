package com.sankuai.waimai.store.poilist;

public class PoiAnimController {
}

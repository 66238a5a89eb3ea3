package com.sankuai.waimai.store.platform.domain.core.poi;

public class BottomPoiImInfo {

}

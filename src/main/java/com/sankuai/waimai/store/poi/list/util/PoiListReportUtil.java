package com.sankuai.waimai.store.poi.list.util;

public class PoiListReportUtil {
}

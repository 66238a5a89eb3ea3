package com.sankuai.waimai.business.page.home.poi.foodreunion.filter;

public interface FilterDetailListener extends com.meituan.android.cube.core.eventhandler.event.a {
    void notifyFilterDetail(String str);
}

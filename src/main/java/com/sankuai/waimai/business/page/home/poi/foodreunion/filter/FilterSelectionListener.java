package com.sankuai.waimai.business.page.home.poi.foodreunion.filter;

public interface FilterSelectionListener extends com.meituan.android.cube.core.eventhandler.event.a {
    void notifySelectionChanged(String str);

    void refreshSelection();
}

/*
 * A CubeEvent callback that reports changed selected filter codes and asks for a selection
 * refresh.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.filter;

import com.meituan.android.cube.core.eventhandler.event.CubeEvent;

public interface FilterSelectionListener extends CubeEvent {
    void notifySelectionChanged(String filterCodes);

    void refreshSelection();
}

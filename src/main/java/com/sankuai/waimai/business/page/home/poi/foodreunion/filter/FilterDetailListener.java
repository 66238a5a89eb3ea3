/*
 * A CubeEvent callback that hands the current filter detail string to listeners.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.filter;

import com.meituan.android.cube.core.eventhandler.event.CubeEvent;

public interface FilterDetailListener extends CubeEvent {
    void notifyFilterDetail(String filterDetail);
}

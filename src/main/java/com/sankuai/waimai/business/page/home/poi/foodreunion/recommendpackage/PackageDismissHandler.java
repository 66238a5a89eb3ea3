/*
 * Declares a CubeEvent type whose single operation, close(), is left to whoever implements it.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.recommendpackage;

import com.meituan.android.cube.core.eventhandler.event.CubeEvent;

public interface PackageDismissHandler extends CubeEvent {
    void close();
}

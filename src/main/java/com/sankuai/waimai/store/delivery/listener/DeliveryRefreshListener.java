/*
 * Declares a single no-argument onRefresh callback that returns nothing.
 */
package com.sankuai.waimai.store.delivery.listener;

public interface DeliveryRefreshListener {
    void onRefresh();
}

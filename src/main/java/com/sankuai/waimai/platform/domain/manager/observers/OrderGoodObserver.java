/*
 * Callback invoked through onGoodChanged, which takes no arguments and returns nothing.
 */
package com.sankuai.waimai.platform.domain.manager.observers;

public interface OrderGoodObserver {
    void onGoodChanged();
}

/*
 * Passed to the full shopCartPreOrder overload; onDone takes no arguments and returns nothing.
 */
package com.sankuai.waimai.platform.domain.manager.order;

public interface OrderCallback {
    void onDone();
}

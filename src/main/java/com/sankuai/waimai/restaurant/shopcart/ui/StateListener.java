/*
 * Callback that reports whether a view became expanded or collapsed.
 */
package com.sankuai.waimai.restaurant.shopcart.ui;

public interface StateListener {

    void onStateChanged(boolean expanded);
}

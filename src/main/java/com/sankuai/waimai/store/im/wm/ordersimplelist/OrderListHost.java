/*
 * Gives the dialog its Activity, session bridge and mode (1 send order, 2 remind order).
 */
package com.sankuai.waimai.store.im.wm.ordersimplelist;

import android.app.Activity;

import com.sankuai.waimai.store.im.wm.ImSessionInfo;

public interface OrderListHost {

    Activity getActivity();

    ImSessionInfo getBridge();

    int getType();

}

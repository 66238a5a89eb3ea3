package com.sankuai.waimai.store.im.wm;

/**
 * Told when a button above the store chat's input is tapped, with the button's state: 1 send an
 * order, 2 remind an order, 4 the shop's coupons.
 */
public interface SGIMOrderCallback {
    void onPanelButtonClick(int state);
}

/*
 * Single-method callback with no arguments and no result, so a lambda can implement it.
 */
package com.sankuai.waimai.sa.ui;

public interface Callback2 {

    void onConfirm();
}

/*
 * Signals that a pre-step has finished and the caller may proceed.
 */
package com.sankuai.waimai.store.shopping.cart.pre;

public interface PreCallback {
    void onReady();
}

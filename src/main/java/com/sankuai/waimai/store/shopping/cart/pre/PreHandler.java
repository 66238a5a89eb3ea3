/*
 * A step run before proceeding, which reports completion through a PreCallback.
 */
package com.sankuai.waimai.store.shopping.cart.pre;

public interface PreHandler {
    void handle(PreCallback callback);
}

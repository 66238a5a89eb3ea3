/*
 * A one-method callback, onShare, for code that reacts to a share action.
 */
package com.sankuai.waimai.bussiness.order.detail.share;

public interface ShareCallback {
    void onShare();
}

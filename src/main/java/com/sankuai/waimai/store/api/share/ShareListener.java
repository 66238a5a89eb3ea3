/*
 * A single callback that passes an int type when sharing is clicked.
 */
package com.sankuai.waimai.store.api.share;

public interface ShareListener {
    void onShareClicked(int type);
}

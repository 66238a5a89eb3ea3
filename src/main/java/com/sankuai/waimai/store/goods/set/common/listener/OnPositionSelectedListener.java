/*
 * Single callback taking an int; ProductSetTabBlock passes it the chosen sort's code.
 */
package com.sankuai.waimai.store.goods.set.common.listener;

public interface OnPositionSelectedListener {
    void onPositionSelected(int position);
}

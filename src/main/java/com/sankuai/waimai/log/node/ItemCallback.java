/*
 * Callback a logging node calls to report an item's exposure or click.
 */
package com.sankuai.waimai.log.node;

public interface ItemCallback {
    void onExpose(int index);

    /**
     * 点击事件，开始的0要偏移到对于listview的index
     */
    void onClick2(int index);
}

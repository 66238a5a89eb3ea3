/*
 * Declares a callback that receives horizontal and vertical scroll distances.
 */
package com.sankuai.waimai.bussiness.order.base.widget.extendlist;

public interface OffsetChangedListener {
    void onOffsetChanged(int scrollDistanceX, int scrollDistanceY);
}

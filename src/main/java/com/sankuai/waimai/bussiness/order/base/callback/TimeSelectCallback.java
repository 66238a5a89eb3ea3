package com.sankuai.waimai.bussiness.order.base.callback;

import com.sankuai.waimai.bussiness.order.base.model.OrderDetailInfo;

/** Hears the arrival time picked in the time list: the day, the time of that day (null: none). */
public interface TimeSelectCallback {
    void onTimeSelected(int position, int subPosition, OrderDetailInfo day, OrderDetailInfo.OrderDetailItem time);
}

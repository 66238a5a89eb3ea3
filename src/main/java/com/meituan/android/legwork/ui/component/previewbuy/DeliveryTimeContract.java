package com.meituan.android.legwork.ui.component.previewbuy;

import com.meituan.android.legwork.ui.abbase.Cell;

/**
 * setInTimeDeliveryTime(0) shows a blank time. Reserve text is shown verbatim.
 */
public interface DeliveryTimeContract extends Cell {

    /**
     * 设置配送时间是否可选
     * @param enable true 可选择按钮
     */
    void setTimeEnabled(boolean enable);

    /**
     * 设置预约时间的文案
     * @param text 配送时间文案
     */
    void setReserveDeliveryTime(String text);

    /**
     * 设置配送时间
     * @param time 配送时间
     */
    void setInTimeDeliveryTime(long time);
}

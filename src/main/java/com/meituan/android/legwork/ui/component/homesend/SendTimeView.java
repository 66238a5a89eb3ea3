/*
 * Contract for a cell that shows the pickup and delivery times, reports the pickup text's screen
 * position, and opens a picker whose result arrives through TimePickerCallback.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.app.Activity;

import com.meituan.android.legwork.ui.abbase.Cell;

public interface SendTimeView extends Cell {

    // 更新配送时间
    void setDeliveryTime(String description);

    // 更新取件时间
    void setTimeDescription(String description);

    int[] getTimeLocationOnScreen();

    void showTimePicker(Activity activity, TimePickerCallback callback);

    interface TimePickerCallback {
        void onTimeSelected(int expectedTime);

        void onCancel();
    }

}

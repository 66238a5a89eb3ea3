package com.sankuai.waimai.globalcart.view;

import android.view.View;

import com.sankuai.waimai.globalcart.response.DeliveryInfo2;
import com.sankuai.waimai.log.judas.JudasLogger;

import java.util.Map;

/**
 * A tap on the cart's user task row: reported with the same values as its exposure.
 */
final class UserTaskClickListener implements View.OnClickListener {
    private final UserTaskView userTaskView;
    private final Map<String, Object> values;
    private final DeliveryInfo2.UserTask task;

    UserTaskClickListener(UserTaskView userTaskView, Map<String, Object> values, DeliveryInfo2.UserTask task) {
        this.userTaskView = userTaskView;
        this.values = values;
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        JudasLogger.click("").putAll(values).send();
    }
}

/*
 * Handles a tap on the task card: it logs a click event carrying the task's parameters through the
 * view model, then opens the task's click URL with the router.
 */
package com.sankuai.waimai.business.page.home.head.usertask;

import android.content.Context;
import android.view.View;

import com.sankuai.waimai.business.page.home.model.GrowthUserTask;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.log.judas.JudasLogger;

final class UserTaskClickListener implements View.OnClickListener {
    private final UserTaskView userTaskView;
    private final GrowthUserTask task;

    UserTaskClickListener(final UserTaskView userTaskView, final GrowthUserTask task) {
        this.userTaskView = userTaskView;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        GrowthUserTaskViewModel taskViewModel = userTaskView.taskViewModel;
        Context context = UserTaskView.getHostContext(userTaskView);
        JudasLogger.JudasEventBuilder eventBuilder = JudasLogger.clickEvent("").setId("");
        // The task and index 0 are the same arguments that bindNewExpGiftData passes for its view
        // event, so click logs and view logs carry matching parameters.
        taskViewModel.logTaskParams(task, 0, eventBuilder);
        eventBuilder.send();
        Router.open(context, task.clickUrl);
    }

}

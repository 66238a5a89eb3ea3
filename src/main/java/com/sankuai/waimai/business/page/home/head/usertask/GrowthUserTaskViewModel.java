/*
 * Fills analytics builders with the fields of a growth user task. Both methods write into a
 * JudasLogger.Builder that the caller owns. logTaskStatus writes the same keys as logTaskParams
 * and adds the task's status.
 */
package com.sankuai.waimai.business.page.home.head.usertask;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.arch.PageViewModel;
import com.sankuai.waimai.business.page.home.model.GrowthUserTask;
import com.sankuai.waimai.log.judas.JudasLogger;

public class GrowthUserTaskViewModel extends PageViewModel {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Adds taskType, task_id and the caller-supplied strategy status i to the builder. The builder
     * is changed in place and nothing is returned; a null task throws on the first put.
     */
    void logTaskParams(GrowthUserTask growthUserTask, int i, JudasLogger.Builder builder) {
        Object[] objArr = {growthUserTask, Integer.valueOf(i), builder};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "575c815c9e0ef022c9be5fae687b2daa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "575c815c9e0ef022c9be5fae687b2daa");
            return;
        }
        builder.put("taskType", growthUserTask.taskType);
        builder.put("task_id", growthUserTask.taskId);
        builder.put("strategyStatus", i);
    }

    void logTaskStatus(GrowthUserTask growthUserTask, int i, JudasLogger.Builder builder) {
        Object[] objArr = {growthUserTask, Integer.valueOf(i), builder};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6a42b04b7a13bed0fc42315a44aa2292", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6a42b04b7a13bed0fc42315a44aa2292");
            return;
        }
        // Reusing logTaskParams keeps the three shared keys identical in both kinds of log entry.
        logTaskParams(growthUserTask, i, builder);
        builder.put("taskStatus", growthUserTask.taskStatus);
    }
}

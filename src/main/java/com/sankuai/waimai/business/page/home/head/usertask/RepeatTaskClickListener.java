/*
 * Handles taps on a repeat-task card. It reads the cell's view model, context and current
 * highlight level, sends a click log with the task's parameters and that level, then routes to the
 * task's clickUrl. The cell creates one listener per bound task and sets it on both the card and
 * its button.
 */
package com.sankuai.waimai.business.page.home.head.usertask;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.model.GrowthUserTask;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.log.judas.JudasLogger;

public final class RepeatTaskClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RepeatUserTaskCell cell;
    /**
     * The task captured when the cell bound it; every tap logs and opens this task.
     */
    public final GrowthUserTask task;

    public RepeatTaskClickListener(RepeatUserTaskCell cell, final GrowthUserTask task) {
        this.cell = cell;
        this.task = task;
    }

    @Override
    public final void onClick(final View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            GrowthUserTaskViewModel viewModel = this.cell.taskViewModel;
            Context context = RepeatUserTaskCell.getContext(cell);
            // The level is read at click time, so the log carries the level from the cell's latest
            // bind rather than the one current when this listener was created.
            int highlightLevel = RepeatUserTaskCell.getHighlightLevel(cell);
            Object[] objArr2 = {context, task, highlightLevel};
            ChangeQuickRedirect changeQuickRedirect3 = GrowthUserTaskViewModel.patchRedirect;
            // When the view model's patch redirect takes the call, both the click log and the
            // navigation are skipped here and left to the dispatched code.
            if (PatchProxy.isSupport(objArr2, viewModel, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, viewModel, changeQuickRedirect3, false, "");
                return;
            }
            JudasLogger.Builder builder = JudasLogger.click("").setCid("");
            viewModel.logTaskParams(task, highlightLevel, builder);
            // The log is sent before navigation starts.
            builder.send();
            Router.open(context, task.clickUrl);
        }
    }
}

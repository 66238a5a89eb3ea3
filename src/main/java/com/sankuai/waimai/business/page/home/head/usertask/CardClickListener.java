/*
 * Handles a tap on the new-user task card. It sends a click event carrying the task's parameters
 * through the view model, then opens the task's click URL with the router. The view model and
 * context are read from the binder at click time, while the task is the one the listener was
 * created with. The patch redirect can take over either the whole click or only the view-model
 * part.
 */
package com.sankuai.waimai.business.page.home.head.usertask;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.model.GrowthUserTask;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.log.judas.JudasLogger;

public final class CardClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public final NewUserTaskBinder binder;
    /**
     * Task fixed when the listener was installed; its clickUrl is the routing target and its
     * fields fill the click log.
     */
    public final GrowthUserTask task;

    public CardClickListener(NewUserTaskBinder newUserTaskBinder, GrowthUserTask growthUserTask) {
        this.binder = newUserTaskBinder;
        this.task = growthUserTask;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        GrowthUserTaskViewModel viewModel = NewUserTaskBinder.getViewModel(this.binder);
        Context routerContext = NewUserTaskBinder.getRouterContext(this.binder);
        GrowthUserTask growthUserTask = this.task;
        Object[] objArr2 = {routerContext, growthUserTask};
        ChangeQuickRedirect changeQuickRedirect2 = GrowthUserTaskViewModel.patchRedirect;
        // This check belongs to a patchable view-model method. If that method is patched, neither
        // the click log nor the navigation happens here.
        if (PatchProxy.isSupport(objArr2, viewModel, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, viewModel, changeQuickRedirect2, false, "");
            return;
        }
        JudasLogger.click("").setCid("").send();
        JudasLogger.Builder clickLog = JudasLogger.click("").setCid("");
        // Unlike the bare event sent just above, this second event carries the task parameters
        // that logTaskParams adds, with 0 as its second argument.
        viewModel.logTaskParams(growthUserTask, 0, clickLog);
        clickLog.send();
        Router.open(routerContext, growthUserTask.clickUrl);
    }
}

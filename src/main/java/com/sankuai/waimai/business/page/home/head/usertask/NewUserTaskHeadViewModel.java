/*
 * Decides whether the home header response carries a usable new-user growth task, and hands that
 * task on as the model. isValid applies the same checks that bindData uses to hide the card.
 * getModel returns the task from the response data.
 */
package com.sankuai.waimai.business.page.home.head.usertask;

import android.text.TextUtils;

import com.meituan.android.cube.pga.viewmodel.BaseViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.model.GrowthUserTask;
import com.sankuai.waimai.business.page.home.model.v10.HomeNewHeadResponse;

public final class NewUserTaskHeadViewModel extends BaseViewModel<HomeNewHeadResponse> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final boolean isValid() {
        boolean valid = true;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        // A missing response or task is rejected before any of its fields is read.
        if (getData() == null || getData().growthUserTask == null) {
            return false;
        }
        // For example, a new-user task with a non-empty clickUrl but an empty bgUrl yields false
        // here.
        if (!getData().growthUserTask.isNewUserTask() || TextUtils.isEmpty(getData().growthUserTask.bgUrl) || TextUtils.isEmpty(getData().growthUserTask.clickUrl)) {
            valid = false;
        }
        return Boolean.valueOf(valid);
    }

    @Override
    public final Object getModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // getData() is not null-checked here, so this throws when there is no data; a true result
        // from isValid rules that out.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ? (GrowthUserTask) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "") : ((HomeNewHeadResponse) getData()).growthUserTask;
    }
}

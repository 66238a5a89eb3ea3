/*
 * Marks TemplateManager as checking for updates by setting its checkingUpdate flag to true.
 * UpdateParams$1 sets the flag back to false when the check completes or fails.
 */
package com.sankuai.waimai.mach.manager.checkupdate;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.manager.TemplateManager;

public final class UpdateParams$2 implements rx.functions.Action0 {
    public static ChangeQuickRedirect changeRedirect;
    public final UpdateParams params;

    public UpdateParams$2(UpdateParams updateParams) {
        this.params = updateParams;
    }

    @Override
    public final void call() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // When a patch is registered for call, it runs in place of the flag assignment, and
        // checkingUpdate keeps its old value.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3b7aef3bbea1efac7ecd0319326eb8d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3b7aef3bbea1efac7ecd0319326eb8d2");
            return;
        }
        TemplateManager.getInstance().checkingUpdate = true;
    }
}

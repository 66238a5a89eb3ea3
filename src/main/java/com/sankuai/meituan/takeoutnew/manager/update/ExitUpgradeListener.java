/*
 * Exit-button handler for the non-cancelable dialog shown when the server marks an update as
 * forced. Choosing it ends the process at once with status 0, without dismissing the dialog or
 * starting any download.
 */
package com.sankuai.meituan.takeoutnew.manager.update;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ExitUpgradeListener implements UpgradeInfoDialog.CancelListener {
    public static ChangeQuickRedirect redirectTarget;
    public final UpdateHelper helper;

    public ExitUpgradeListener(UpdateHelper updateHelper) {
        this.helper = updateHelper;
    }

    @Override
    public final void onCancel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ac59f6ce2ec19516d6d9032eca1bc8c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ac59f6ce2ec19516d6d9032eca1bc8c9");
            return;
        }
        System.exit(0);
    }
}

/*
 * Clears UpdateHelper.progressHolder when the forced-update progress dialog is dismissed.
 * UpdateHelper builds a new progress dialog only while that field is null, so without this reset a
 * later status-4 callback would keep updating the old, closed views.
 */
package com.sankuai.meituan.takeoutnew.manager.update;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProgressDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect redirectTarget;
    public final UpdateHelper helper;

    public ProgressDismissListener(UpdateHelper updateHelper) {
        this.helper = updateHelper;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Object[] objArr = {dialogInterface};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fdb65396058ed2affc737498d2a2de3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fdb65396058ed2affc737498d2a2de3b");
            return;
        }
        this.helper.progressHolder = null;
    }
}

/*
 * Sends the back button of ModifyPasswordActivity to the activity's own back handling. A click
 * first checks for a patch of this listener, then for a patch of the activity's click handler, and
 * only when neither applies calls onBackPressed.
 */
package com.meituan.passport.addifun.security;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BackClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final ModifyPasswordActivity activity;

    private BackClickListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Factory used in place of the private constructor; when a patch is registered for it, the
     * patched object is returned instead of a new listener.
     */
    public static View.OnClickListener create(ModifyPasswordActivity activity) {
        Object[] objArr = new Object[1];
        objArr[0] = activity;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "21eccb2eb699699ec6bc95b954627746", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "21eccb2eb699699ec6bc95b954627746");
        }
        return new BackClickListener(activity);
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e547e1eb192c351a2a7123fcf56e6d8a", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e547e1eb192c351a2a7123fcf56e6d8a");
            return;
        }
        // Patch hook of the activity's own click handler
        Object[] activityArgs = {view};
        ChangeQuickRedirect activityRedirect = ModifyPasswordActivity.patchRedirect;
        if (PatchProxy.isSupport(activityArgs, this.activity, activityRedirect, false, "7b343cce3afe923f3b4747bf80ac9653", 4611686018427387904L)) {
            PatchProxy.accessDispatch(activityArgs, this.activity, activityRedirect, false, "7b343cce3afe923f3b4747bf80ac9653");
            return;
        }
        // Reached only when neither patch hook took the click, so back handling runs at most once
        // per click.
        this.activity.onBackPressed();
    }
}

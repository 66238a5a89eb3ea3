/*
 * Supplies one shared, stateless dialog button listener. Every click goes to
 * BindOauthActivity.dismissDialog with the dialog and the button index.
 */
package com.meituan.passport.addifun.security;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The listener has no fields, so one eagerly created instance can serve every dialog.
     */
    private static final  DismissClickListener INSTANCE = new DismissClickListener();

    /**
     * 获取单例
     */
    public static DialogInterface.OnClickListener getInstance(){
        return INSTANCE;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, which}, this, patchRedirect, false, "d39c3408dffaac8189243d03c31f79a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, this, patchRedirect, false, "d39c3408dffaac8189243d03c31f79a7");
            return;
        }
        BindOauthActivity.dismissDialog(dialog, which);
    }
}

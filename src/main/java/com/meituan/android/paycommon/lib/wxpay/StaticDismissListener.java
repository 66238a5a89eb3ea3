/*
 * Stateless dialog button handler shared through one eagerly created instance. Each click is
 * passed to the activity's static dismissDialog helper unless a PatchProxy redirect for onClick
 * takes over.
 */
package com.meituan.android.paycommon.lib.wxpay;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StaticDismissListener implements BasePayDialog.OnButtonClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The class holds no per-dialog state, so this one instance serves every dialog that uses it,
     * such as the cancel button of the close confirmation.
     */
    private static final StaticDismissListener instance = new StaticDismissListener();

    public static BasePayDialog.OnButtonClickListener getInstance() {
        return instance;
    }

    @Override // com.meituan.android.paybase.dialog.BasePayDialog.OnButtonClickListener
    public final void onClick(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, quickRedirect, false, "3bda16ba046b95589d10770d96d3bd94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, quickRedirect, false, "3bda16ba046b95589d10770d96d3bd94");
        } else {
            WechatPayNoPasswordActivity.dismissDialog(dialog);
        }
    }
}

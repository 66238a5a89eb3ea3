/*
 * Bridges the MessageHandler interface to ConfigManager.showMessage, passing the activity, message
 * type and text through unchanged; one eagerly created instance is shared through getInstance.
 */
package com.meituan.android.paycommon.lib.config;

import android.app.Activity;

import com.meituan.android.paybase.config.MessageHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayConfigImpl implements MessageHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final PayConfigImpl instance = new PayConfigImpl();

    public static MessageHandler getInstance() {
        return instance;
    }

    @Override // com.meituan.android.paybase.config.MessageHandler
    public void showMessage(Activity context, int type, String message) {
        Object[] objArr = {context, Integer.valueOf(type), message};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a redirect for this method, the arguments go to accessDispatch
        // and ConfigManager.showMessage is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f2f2d1e35b710f2d5c758481c204a0a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f2f2d1e35b710f2d5c758481c204a0a6");
            return;
        }
        ConfigManager.showMessage(context, type, message);
    }
}

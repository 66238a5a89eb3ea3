/*
 * Forwards login-state changes from the LoginStatusListener interface to the static
 * ConfigManager.onLoginStatusChanged, using one shared instance returned by getInstance.
 */
package com.meituan.android.paycommon.lib.config;

import com.meituan.android.paybase.login.LoginStatusListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginStateListener implements LoginStatusListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * gets the same object.
     */
    private static final LoginStateListener instance = new LoginStateListener();

    public static LoginStatusListener getInstance() {
        return instance;
    }

    @Override // com.meituan.android.paybase.login.LoginStatusListener
    public void onLoginStatusChanged(boolean isLogin) {
        // The boolean is packed as a byte, 1 for logged in and 0 otherwise, so it can sit in the
        // Object array given to the dispatch check.
        Object[] objArr = {Byte.valueOf(isLogin ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d845e1bb61e283c255959fbec530732f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d845e1bb61e283c255959fbec530732f");
            return;
        }
        ConfigManager.onLoginStatusChanged(isLogin);
    }
}

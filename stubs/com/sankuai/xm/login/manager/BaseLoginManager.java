// Stand-in for the maker's chat SDK (not served): the login state kept from the connection's reports.
package com.sankuai.xm.login.manager;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.base.BaseContext;
import com.sankuai.xm.login.beans.LoginInfo;
import com.sankuai.xm.login.plugins.ConnectPlugin;
import com.sankuai.xm.login.plugins.LoginPlugin;

public abstract class BaseLoginManager implements ConnectionClient.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public enum LoginState {
        NONE, INIT_ING, INIT_FINISH
    }

    public volatile LoginState loginState = LoginState.NONE;
    protected LoginPlugin loginPlugin;
    protected ConnectPlugin connectPlugin;
    private volatile boolean loggedIn;
    private volatile long timeout;

    public boolean isReady() {
        return loginState == LoginState.INIT_FINISH;
    }

    public final boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * A successful login also keeps the uid of the passport.
     */
    @Override
    public void onLogin(LoginInfo info) {
        loggedIn = info.code == 0;
        if (loggedIn && !TextUtils.isEmpty(info.passport)) {
            SharedPreferences.Editor editor = BaseContext.getPreferences().edit();
            if (editor != null) {
                BaseContext.apply(editor.putLong("xm_sdk_passport_" + info.passport, info.uid));
            }
        }
    }

    @Override
    public void onConnectStatusChanged(int status) {
        if (status != ConnectionClient.CONNECTED) {
            loggedIn = false;
        }
    }

    public void onTimeoutChanged(long timeout) {
        this.timeout = timeout;
    }
}

// Stand-in for the maker's chat SDK (not served): keeps the logged-in user's uid and token in the login settings.
package com.sankuai.xm.login.plugins;

import com.sankuai.xm.login.LoginConfig;
import com.sankuai.xm.login.beans.LoginInfo;
import com.sankuai.xm.login.manager.ConnectionClient;

public final class LoginPlugin implements ConnectionClient.Plugin {
    private final ConnectionClient client;

    public LoginPlugin(ConnectionClient client) {
        this.client = client;
    }

    @Override
    public void onConnectStatusChanged(int status) {
    }

    @Override
    public void onLogin(LoginInfo info) {
        if (info.code == 0) {
            LoginConfig.Holder.INSTANCE.loginUid = info.uid;
            LoginConfig.Holder.INSTANCE.loginToken = info.token;
        }
    }

    @Override
    public void onPacket(int uri, byte[] data) {
    }
}

// Stand-in for the maker's chat SDK (not served): logs the connection's state changes.
package com.sankuai.xm.login.plugins;

import com.sankuai.xm.login.Logger;
import com.sankuai.xm.login.beans.LoginInfo;
import com.sankuai.xm.login.manager.ConnectionClient;

public final class ConnectPlugin implements ConnectionClient.Plugin {
    private final ConnectionClient client;

    public ConnectPlugin(ConnectionClient client) {
        this.client = client;
    }

    @Override
    public void onConnectStatusChanged(int status) {
        Logger.logFormat("ConnectPlugin::onConnectStatusChanged %d", status);
    }

    @Override
    public void onLogin(LoginInfo info) {
        Logger.logFormat("ConnectPlugin::onLogin code %d uid %d", info.code, info.uid);
    }

    @Override
    public void onPacket(int uri, byte[] data) {
    }
}

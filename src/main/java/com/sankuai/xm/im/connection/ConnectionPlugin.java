package com.sankuai.xm.im.connection;

import android.content.Context;

import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.cache.DBProxy;
import com.sankuai.xm.login.beans.LoginInfo;
import com.sankuai.xm.login.manager.ConnectionClient;

/**
 * The chat module's side of the long connection: on login it opens the user's data and pulls
 * what came while offline; packets go to the message processor.
 */
public class ConnectionPlugin implements ConnectionClient.Plugin {
    protected final Context context;

    public ConnectionPlugin(Context context) {
        this.context = context;
    }

    @Override
    public void onConnectStatusChanged(int status) {
        ConnectStatus connectStatus = status == ConnectionClient.CONNECTED ? ConnectStatus.CONNECTED
                : status == ConnectionClient.CONNECTING ? ConnectStatus.CONNECTING : ConnectStatus.DISCONNECTED;
        IMClient.getInstance().notifyConnectStatus(connectStatus);
    }

    @Override
    public void onLogin(LoginInfo loginInfo) {
        if (loginInfo.code != 0) {
            return;
        }
        IMClient client = IMClient.getInstance();
        client.uid = loginInfo.uid;
        DBProxy.getInstance().init(context, loginInfo.uid);
        client.notifyLogin(loginInfo.uid, loginInfo.passport, loginInfo.name, loginInfo.token);
        client.messageProcessor.onLogin();
    }

    @Override
    public void onPacket(int type, byte[] data) {
        IMClient.getInstance().messageProcessor.onReceivePacket(type, data);
    }
}

package com.sankuai.xm.imui;

import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.connection.ConnectStatus;

/**
 * Keeps the chat screens' user in step with the logins of the connection.
 */
public final class IMUIManager$1 implements IMClient.ConnectListener {
    private final IMUIManager manager;

    public IMUIManager$1(IMUIManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onConnectStatusChanged(ConnectStatus status) {
    }

    @Override
    public final void onProgress(int loginResultCode) {
    }

    @Override
    public final void onUserLogin(long uid, String passport, String name, String token) {
        manager.uid = uid;
        manager.passport = passport;
        IMClient.getInstance().setNickName(name);
    }

    @Override
    public final void onUpdate(long totalSize, int state) {
    }

    @Override
    public final void onEnabled(boolean enabled) {
    }
}

package com.meituan.passport.sso;

import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

import rx.functions.Action1;

/** Binds the log-in service of each other app found; each answers through its connection. */
public final class SSOServiceAction implements Action1<List<Intent>> {
    public static ChangeQuickRedirect quickRedirect;
    private final SSOLoginManager manager;

    public SSOServiceAction(SSOLoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(List<Intent> intents) {
        for (int i = 0; i < intents.size(); i++) {
            manager.pendingIds.add(i);
            manager.appContext.bindService(intents.get(i), new SSOBindConnection(manager, i), Context.BIND_AUTO_CREATE);
        }
    }
}

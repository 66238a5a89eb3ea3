package com.meituan.passport.sso;

import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;

import rx.functions.Func1;

/** The token of the other app's log-in is valid: its account can be offered. */
public final class SSOLoginResultFunc implements Func1<Object, SSOInfo> {
    public static ChangeQuickRedirect changeRedirect;
    private final SSOLoginManager manager;
    private final SSOInfo info;
    private final int id;

    public SSOLoginResultFunc(SSOLoginManager manager, SSOInfo info, int id) {
        this.manager = manager;
        this.info = info;
        this.id = id;
    }

    @Override
    public SSOInfo call(Object user) {
        manager.pendingIds.remove(id);
        info.available = user instanceof User;
        return info;
    }
}

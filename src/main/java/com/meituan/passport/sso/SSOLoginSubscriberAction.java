package com.meituan.passport.sso;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

import rx.functions.Action1;

/** An account found valid joins the accounts offered, which are told again. */
public final class SSOLoginSubscriberAction implements Action1<SSOInfo> {
    public static ChangeQuickRedirect changeRedirect;
    private final SSOLoginManager manager;

    public SSOLoginSubscriberAction(SSOLoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(SSOInfo info) {
        if (SSOLoginManager.isAvailable(info) && manager.addInfo(info) && manager.loginSubject != null) {
            manager.loginSubject.onNext(new ArrayList<>(manager.infos));
        }
    }
}

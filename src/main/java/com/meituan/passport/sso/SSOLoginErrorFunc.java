package com.meituan.passport.sso;

import com.meituan.robust.ChangeQuickRedirect;

import rx.functions.Func1;

/** The token of the other app's log-in was refused: nothing is offered for it. */
public final class SSOLoginErrorFunc implements Func1<Throwable, SSOInfo> {
    public static ChangeQuickRedirect changeRedirect;
    private final SSOLoginManager manager;

    public SSOLoginErrorFunc(SSOLoginManager manager) {
        this.manager = manager;
    }

    @Override
    public SSOInfo call(Throwable throwable) {
        return null;
    }
}

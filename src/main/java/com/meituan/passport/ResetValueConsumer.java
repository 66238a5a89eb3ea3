package com.meituan.passport;

import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.pojo.Result;
import com.meituan.robust.ChangeQuickRedirect;

/** The new password was set: the locked log-in goes on with the token it gave. */
public final class ResetValueConsumer implements ValueConsumer<Result> {
    public static ChangeQuickRedirect patchRedirect;
    private final ResetPasswordFragment fragment;

    public ResetValueConsumer(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Result result) {
        fragment.resultSubject.onNext(result.getToken());
        fragment.resultSubject.onCompleted();
        fragment.dismissAllowingStateLoss();
    }
}

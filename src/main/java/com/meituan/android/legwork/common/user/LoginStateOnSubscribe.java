/*
 * Supplies the subscribe step of an Observable that links each subscriber to UserManager through a
 * login listener. call wraps the subscriber in a LoginHelper.LoginStateListener and attaches a
 * LogoutAction that passes that listener to LoginHelper.onUnsubscribe on unsubscribe. Only then
 * does it register the listener with UserManager. PatchProxy checks can replace this method or the
 * LoginHelper step.
 */
package com.meituan.android.legwork.common.user;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;

public final class LoginStateOnSubscribe implements Observable.OnSubscribe<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LoginHelper loginHelper;
    public LoginStateOnSubscribe(LoginHelper loginHelper){
        this.loginHelper = loginHelper;
    }
    @Override
    public final void call(Subscriber<? super Object> subscriber) {
        Object[] args = {subscriber};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0cc8d1a22f6f7c3ed3cf6c9d726610bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "0cc8d1a22f6f7c3ed3cf6c9d726610bf");
            return;
        }
        Object[] helperArgs = {subscriber};
        ChangeQuickRedirect helperRedirect = LoginHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(helperArgs, loginHelper, helperRedirect, false, "fc7980db39b6daad2feef67a146c44e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(helperArgs, loginHelper, helperRedirect, false, "fc7980db39b6daad2feef67a146c44e9");
            return;
        }
        // An inner instance bound to loginHelper is created per call, so each subscriber gets its
        // own listener.
        LoginHelper.LoginStateListener listener = loginHelper.new LoginStateListener(subscriber);
        Object[] actionArgs = {listener};
        ChangeQuickRedirect actionRedirect = LogoutAction.changeQuickRedirect;
        // Release the listener once the subscriber unsubscribes
        subscriber.add(Subscriptions.create(PatchProxy.isSupport(actionArgs, null, actionRedirect, true, "fc120d243dcc1be40d94baf7ddb35d3f", 4611686018427387904L)
                ? (Action0) PatchProxy.accessDispatch(actionArgs, null, actionRedirect, true, "fc120d243dcc1be40d94baf7ddb35d3f")
                : new LogoutAction(listener)));
        // The cleanup is attached before registration. If the subscriber is already unsubscribed,
        // RxJava runs the added action at once inside subscriber.add, before this line.
        UserManager.getInstance().addLoginListener(listener);
    }
}

/*
 * An Action0 that, when called, passes its stored LoginListener to the static
 * LoginHelper.onUnsubscribe. LoginStateOnSubscribe wraps it in Subscriptions.create, so it runs
 * when a subscriber unsubscribes.
 */
package com.meituan.android.legwork.common.user;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action0;
import com.sankuai.waimai.foundation.core.service.user.LoginListener;

public final class LogoutAction implements Action0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LoginListener loginListener;
    public LogoutAction(LoginListener loginListener){
        this.loginListener = loginListener;
    }
    @Override
    public final void call() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0e660b7771397439d6e8d373a8b52423", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "0e660b7771397439d6e8d373a8b52423");
            return;
        }
        // The listener passed on is the same instance LoginStateOnSubscribe registered with
        // UserManager.
        LoginHelper.onUnsubscribe(loginListener);
    }
}

package com.meituan.android.legwork.common.user;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.foundation.core.service.user.LoginListener;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;

import rx.Observable;
import rx.Subscriber;

/**
 * 跑腿的登录入口：登录状态取自宿主的用户管理，登录结果以 Observable 的形式通知订阅者。
 */
public final class LoginHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final LoginHelper INSTANCE = new LoginHelper();

    public static LoginHelper getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return UserManager.getInstance().isLogin();
    }

    public long getUserId() {
        return UserManager.getInstance().getUserId();
    }

    public void login(Context context) {
        UserManager.login(context);
    }

    /**
     * 每次订阅都注册一个监听：登录成功发出 true，退出或取消登录发出 false
     */
    public Observable<Object> getLoginObservable() {
        return Observable.create(new LoginStateOnSubscribe(this));
    }

    public Observable<Object> observeLogin() {
        return getLoginObservable();
    }

    /**
     * 订阅取消时移除其监听
     */
    public static void onUnsubscribe(LoginListener listener) {
        UserManager.getInstance().removeLoginListener(listener);
    }

    public final class LoginStateListener implements LoginListener {
        private final Subscriber<? super Object> subscriber;

        public LoginStateListener(Subscriber<? super Object> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onLoginStateChanged(LoginState state) {
            if (subscriber.isUnsubscribed()) {
                return;
            }
            if (state == LoginState.LOGIN) {
                subscriber.onNext(Boolean.TRUE);
            } else if (state == LoginState.LOGOUT || state == LoginState.CANCEL) {
                subscriber.onNext(Boolean.FALSE);
            }
        }
    }
}

package com.sankuai.waimai.platform.domain.manager.user;

import android.content.Context;

import com.sankuai.waimai.foundation.core.service.user.LoginListener;

/**
 * Runs an action that needs a logged-in user: at once when logged in, else after the user logs
 * in on the log-in page; if the user leaves that page without logging in, the cancel action runs.
 */
public final class UserLoginManager {

    private UserLoginManager() {
    }

    public static void checkLogin(Context context, final Runnable onLoggedIn, final Runnable onCancel, final Runnable onFail) {
        final UserManager users = UserManager.getInstance();
        if (users.isLogin()) {
            onLoggedIn.run();
            return;
        }
        users.addLoginListener(new LoginListener() {
            @Override
            public void onLoginStateChanged(LoginState state) {
                if (state == LoginState.LOGIN) {
                    users.removeLoginListener(this);
                    onLoggedIn.run();
                } else if (state == LoginState.CANCEL) {
                    users.removeLoginListener(this);
                    if (onCancel != null) {
                        onCancel.run();
                    }
                }
            }
        });
        UserManager.login(context);
    }
}

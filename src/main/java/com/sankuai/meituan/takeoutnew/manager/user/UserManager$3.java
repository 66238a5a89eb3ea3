package com.sankuai.meituan.takeoutnew.manager.user;

import com.meituan.passport.UserCenter;

import rx.functions.Action1;

/**
 * Hears passport's log-in events on the main thread. UserCenter itself tells the platform's
 * UserManager; here each event goes to the log.
 */
public final class UserManager$3 implements Action1<UserCenter.LoginEvent> {

    @Override
    public void call(UserCenter.LoginEvent event) {
        UserManager.log("loginEvent " + event.type);
    }
}

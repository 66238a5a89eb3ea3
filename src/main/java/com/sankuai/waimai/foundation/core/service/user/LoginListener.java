package com.sankuai.waimai.foundation.core.service.user;

/**
 * Told when the user logs in or out (UserManager); a listener overrides the method it needs.
 */
public interface LoginListener {

    enum LoginEvent {
        LOGIN,
        LOGOUT
    }

    enum LoginState {
        INIT_ING,
        INIT_FINISH,
        LOGIN,
        LOGOUT,
        CANCEL
    }

    enum UserInfoEvent {
        UPDATE
    }

    enum UpdateType {
        USER_INFO
    }

    default void onLoginChanged(LoginEvent event) {
    }

    default void onLoginStateChanged(LoginState state) {
    }

    default void onUserInfoChanged(UserInfoEvent event) {
    }

    default void onUpdate(UpdateType type) {
    }
}

package com.sankuai.waimai.store.i.user;

/**
 * Told by the store's UserManager when the user logs in, out or leaves the log-in page, and by
 * which channel the user logged in.
 */
public interface UserListener {
    enum LoginState {
        LOGIN,
        LOGOUT,
        CANCEL
    }

    enum LoginChannel {
        PHONE,
        ACCOUNT,
        THIRD_PARTY
    }

    void onLoginStateChanged(LoginState state);

    void onLoginChannelChanged(LoginChannel channel);
}

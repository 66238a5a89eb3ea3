package com.sankuai.waimai.foundation.core.service.user;

/**
 * Told when the account changes or the user's details are updated (UserManager).
 */
public interface AccountListener {

    enum LoginEvent {
        LOGIN,
        LOGOUT
    }

    enum UpdateType {
        USER_INFO
    }

    void onAccountChanged(LoginEvent event);

    default void onAccountUpdated(UpdateType type) {
    }
}

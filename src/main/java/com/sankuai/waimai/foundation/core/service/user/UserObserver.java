package com.sankuai.waimai.foundation.core.service.user;

/**
 * Told when the user logs in or out (UserManager).
 */
public interface UserObserver {

    enum UserEvent {
        LOGIN,
        LOGOUT
    }

    void onUserEvent(UserEvent event);
}

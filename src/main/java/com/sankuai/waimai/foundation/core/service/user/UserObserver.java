package com.sankuai.waimai.foundation.core.service.user;

/**
 * Told when the user logs in or out (UserManager).
 */
public interface UserObserver {

    enum UserEvent {
        LOGIN,
        LOGOUT
    }

    /** The user's state after a log-in or log-out. */
    enum UserState {
        LOGIN,
        LOGOUT
    }

    void onUserEvent(UserEvent event);

    /** Told after onUserEvent, with the state the user is now in. */
    default void onUserStateChanged(UserState state) {
    }
}

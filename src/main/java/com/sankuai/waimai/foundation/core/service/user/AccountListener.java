package com.sankuai.waimai.foundation.core.service.user;

/**
 * Told when the account changes (UserManager).
 */
public interface AccountListener {

    enum LoginEvent {
        LOGIN,
        LOGOUT
    }

    void onAccountChanged(LoginEvent event);
}

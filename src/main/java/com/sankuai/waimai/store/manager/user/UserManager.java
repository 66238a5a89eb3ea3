package com.sankuai.waimai.store.manager.user;

import android.content.Context;

import com.sankuai.waimai.foundation.core.service.user.LoginListener;
import com.sankuai.waimai.store.i.user.UserListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The store's view of the app's user: the app's UserManager keeps the user, this one tells the
 * store's listeners when the user logs in, out or cancels.
 */
public final class UserManager implements LoginListener {
    private static final UserManager INSTANCE = new UserManager();

    private final List<UserListener> listeners = new CopyOnWriteArrayList<>();

    private UserManager() {
        platform().addLoginListener(this);
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    private static com.sankuai.waimai.platform.domain.manager.user.UserManager platform() {
        return com.sankuai.waimai.platform.domain.manager.user.UserManager.getInstance();
    }

    public boolean isLogin() {
        return platform().isLogin();
    }

    public long getUserId() {
        return platform().getUserId();
    }

    public void addListener(UserListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(UserListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onLoginStateChanged(LoginListener.LoginState state) {
        UserListener.LoginState storeState;
        switch (state) {
            case LOGIN:
                storeState = UserListener.LoginState.LOGIN;
                break;
            case LOGOUT:
                storeState = UserListener.LoginState.LOGOUT;
                break;
            case CANCEL:
                storeState = UserListener.LoginState.CANCEL;
                break;
            default:
                return;
        }
        for (UserListener listener : listeners) {
            listener.onLoginStateChanged(storeState);
        }
    }

    /**
     * Opens the log-in page.
     */
    public static void login(Context context) {
        com.sankuai.waimai.platform.domain.manager.user.UserManager.login(context);
    }

    /**
     * Runs the action now when the user is logged in, else after the user logs in.
     */
    public static void login(Context context, Runnable action) {
        com.sankuai.waimai.platform.domain.manager.user.UserManager.login(context, action);
    }
}

package com.sankuai.waimai.platform.domain.manager.user;

import android.content.Context;

import com.sankuai.waimai.foundation.core.service.user.AccountListener;
import com.sankuai.waimai.foundation.core.service.user.LoginListener;
import com.sankuai.waimai.foundation.core.service.user.UserObserver;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The logged-in user (id, token, name, phone), as the log-in module reports it through onLogin
 * and onLogout, and the listeners told of each change. An action that needs the user runs at once
 * when logged in, else it opens the log-in page (loginUri) and runs after the user logs in.
 */
public final class UserManager {

    /** The log-in page. */
    public static String loginUri = WaimaiUriConstants.routerBaseUri + "/login";

    private static final UserManager INSTANCE = new UserManager();

    private volatile long userId;
    private volatile String token = "";
    private volatile String userName = "";
    private volatile String phone = "";
    private final List<LoginListener> loginListeners = new CopyOnWriteArrayList<>();
    private final List<UserObserver> userObservers = new CopyOnWriteArrayList<>();
    private final List<AccountListener> accountListeners = new CopyOnWriteArrayList<>();
    private final List<Runnable> afterLogin = new ArrayList<>();
    private final List<Runnable> afterCancel = new ArrayList<>();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    // ---- state

    public boolean isLogin() {
        return userId > 0 && token != null && !token.isEmpty();
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public long getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getLoginToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    /** The log-in module reports a logged-in user; the waiting actions run and listeners are told. */
    public void onLogin(long userId, String token, String userName, String phone) {
        this.userId = userId;
        this.token = token == null ? "" : token;
        this.userName = userName == null ? "" : userName;
        this.phone = phone == null ? "" : phone;
        for (LoginListener listener : loginListeners) {
            listener.onLoginChanged(LoginListener.LoginEvent.LOGIN);
            listener.onLoginStateChanged(LoginListener.LoginState.LOGIN);
        }
        for (UserObserver observer : userObservers) {
            observer.onUserEvent(UserObserver.UserEvent.LOGIN);
            observer.onUserStateChanged(UserObserver.UserState.LOGIN);
        }
        for (AccountListener listener : accountListeners) {
            listener.onAccountChanged(AccountListener.LoginEvent.LOGIN);
        }
        List<Runnable> waiting;
        synchronized (afterLogin) {
            waiting = new ArrayList<>(afterLogin);
            afterLogin.clear();
        }
        synchronized (afterCancel) {
            afterCancel.clear();
        }
        for (Runnable action : waiting) {
            action.run();
        }
    }

    /** The log-in module reports that the user logged out. */
    public void onLogout() {
        userId = 0;
        token = "";
        userName = "";
        phone = "";
        for (LoginListener listener : loginListeners) {
            listener.onLoginChanged(LoginListener.LoginEvent.LOGOUT);
            listener.onLoginStateChanged(LoginListener.LoginState.LOGOUT);
        }
        for (UserObserver observer : userObservers) {
            observer.onUserEvent(UserObserver.UserEvent.LOGOUT);
            observer.onUserStateChanged(UserObserver.UserState.LOGOUT);
        }
        for (AccountListener listener : accountListeners) {
            listener.onAccountChanged(AccountListener.LoginEvent.LOGOUT);
        }
    }

    /** The log-in module reports new details of the logged-in user (name, phone). */
    public void onUserInfoUpdated(String userName, String phone) {
        if (!isLogin()) {
            return;
        }
        this.userName = userName == null ? "" : userName;
        this.phone = phone == null ? "" : phone;
        for (LoginListener listener : loginListeners) {
            listener.onUserInfoChanged(LoginListener.UserInfoEvent.UPDATE);
            listener.onUpdate(LoginListener.UpdateType.USER_INFO);
        }
        for (AccountListener listener : accountListeners) {
            listener.onAccountUpdated(AccountListener.UpdateType.USER_INFO);
        }
    }

    /**
     * The app's own word on the log-in state, e.g. the server refused the user's token: LOGOUT
     * logs the user out here, CANCEL drops the actions waiting for a log-in.
     */
    public void updateLoginState(LoginListener.LoginState state) {
        if (state == LoginListener.LoginState.LOGOUT) {
            onLogout();
        } else if (state == LoginListener.LoginState.CANCEL) {
            onLoginCanceled();
        }
    }

    /** The user left the log-in page without logging in: the waiting actions are dropped. */
    public void onLoginCanceled() {
        synchronized (afterLogin) {
            afterLogin.clear();
        }
        List<Runnable> cancelled;
        synchronized (afterCancel) {
            cancelled = new ArrayList<>(afterCancel);
            afterCancel.clear();
        }
        for (Runnable action : cancelled) {
            action.run();
        }
        for (LoginListener listener : loginListeners) {
            listener.onLoginStateChanged(LoginListener.LoginState.CANCEL);
        }
    }

    // ---- listeners

    public void addLoginListener(LoginListener listener) {
        loginListeners.add(listener);
    }

    public void removeLoginListener(LoginListener listener) {
        loginListeners.remove(listener);
    }

    public void addUserListener(UserObserver observer) {
        userObservers.add(observer);
    }

    public void removeUserListener(UserObserver observer) {
        userObservers.remove(observer);
    }

    public void registerListener(AccountListener listener) {
        accountListeners.add(listener);
    }

    public void unregisterListener(AccountListener listener) {
        accountListeners.remove(listener);
    }

    // ---- actions that need the user

    /** Opens the log-in page. */
    public static void login(Context context) {
        Router.open(context, loginUri);
    }

    public static void startLogin(Context context) {
        login(context);
    }

    /** Runs the action now when logged in, else after the user logs in. */
    public static void login(Context context, Runnable action) {
        if (getInstance().isLogin()) {
            if (action != null) {
                action.run();
            }
            return;
        }
        if (action != null) {
            synchronized (getInstance().afterLogin) {
                getInstance().afterLogin.add(action);
            }
        }
        login(context);
    }

    public static void checkLogin(Context context, Runnable action) {
        login(context, action);
    }

    /** Like checkLogin(context, action); when the user leaves the log-in page without logging in, onCancel runs. */
    public static void checkLogin(Context context, Runnable action, Runnable onCancel) {
        if (!getInstance().isLogin() && onCancel != null) {
            synchronized (getInstance().afterCancel) {
                getInstance().afterCancel.add(onCancel);
            }
        }
        login(context, action);
    }

    public static void requireLogin(Context context, Runnable action) {
        login(context, action);
    }

    public static void runAfterLogin(Context context, Runnable action) {
        login(context, action);
    }

    public static void runWhenLoggedIn(Context context, Runnable action) {
        login(context, action);
    }

}

package com.meituan.passport;

import com.meituan.robust.ChangeQuickRedirect;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.meituan.passport.api.AccountApi;
import com.meituan.passport.pojo.User;
import com.meituan.passport.utils.ApiClient;
import com.meituan.passport.utils.RxUtils;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;

import rx.Notification;
import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The logged-in user of the app, kept across starts, and the log-in events: log-in (with the way
 * the user logged in), log-out, a log-in page left without logging in, and changes of the user.
 * The app's user manager is told of each log-in, log-out and cancelled log-in.
 */
public class UserCenter {
    public static ChangeQuickRedirect changeRedirect;
    private static final String PREFERENCES = "passport_user";
    private static UserCenter instance;

    public final Context context;
    public User user;
    public final AccountApi apiService;
    /** Told (with null) each time the stored session was checked or changed. */
    public final PublishSubject<Object> userUpdateSubject = PublishSubject.create();
    private final PublishSubject<LoginEvent> loginEventSubject = PublishSubject.create();
    private final SharedPreferences preferences;

    public static final class LoginEvent {
        public enum Type {
            LOGIN, LOGOUT, CANCEL, UPDATE
        }

        public final Type type;
        public final User user;
        /** How the user logged in (the page's log-in type), 0 for other events. */
        public final int loginType;

        public LoginEvent(Type type, User user, int loginType) {
            this.type = type;
            this.user = user;
            this.loginType = loginType;
        }
    }

    private UserCenter(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        this.apiService = ApiClient.getApi();
        this.user = new Gson().fromJson(preferences.getString("user", null), User.class);
    }

    public static synchronized UserCenter getInstance(Context context) {
        if (instance == null) {
            instance = new UserCenter(context);
            if (instance.isLogin()) {
                tellLogin(instance.user);
            }
            new Handler(Looper.getMainLooper()).post(CenterTaskRunnable.create(instance));
        }
        return instance;
    }

    public User getUser() {
        return user;
    }

    public boolean isLogin() {
        return user != null && user.token != null && user.token.length() > 0;
    }

    public Observable<LoginEvent> loginEventObservable() {
        return loginEventSubject;
    }

    public void login(User user, int loginType) {
        store(user);
        loginEventSubject.onNext(new LoginEvent(LoginEvent.Type.LOGIN, user, loginType));
        tellLogin(user);
    }

    private static void tellLogin(User user) {
        UserManager.getInstance().onLogin(user.id, user.token, user.username, user.mobile);
    }

    public void logout() {
        User old = user;
        store(null);
        loginEventSubject.onNext(new LoginEvent(LoginEvent.Type.LOGOUT, old, 0));
        UserManager.getInstance().onLogout();
    }

    /** The user left a log-in page without logging in. */
    public void cancelLogin() {
        loginEventSubject.onNext(new LoginEvent(LoginEvent.Type.CANCEL, null, 0));
        UserManager.getInstance().onLoginCanceled();
    }

    public void updateUser(User user) {
        store(user);
        loginEventSubject.onNext(new LoginEvent(LoginEvent.Type.UPDATE, user, 0));
        UserManager.getInstance().onUserInfoUpdated(user.username, user.mobile);
    }

    private void store(User user) {
        this.user = user;
        preferences.edit().putString("user", user == null ? null : new Gson().toJson(user)).apply();
        userUpdateSubject.onNext(null);
    }

    /** Hands the logged-in user's token to the log-in shared with the maker's other apps. */
    public static void syncSession(UserCenter center) {
        Observable.just(center.user).filter(new HasTokenFunc(center))
                .subscribe(RxUtils.createSubscriber(new SessionCheckAction(center)));
    }

    /** A user known only by the account name given. */
    public static User fromAccount(String account) {
        User user = new User();
        user.username = account;
        return user;
    }

    /** The user a request answered, null when it failed. */
    public static User fromResult(Notification<User> result) {
        return result.hasValue() ? result.getValue() : null;
    }
}

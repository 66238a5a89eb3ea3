/*
 * Turns a login failure with a resumable code into a follow-up login attempt. handleError filters
 * on the exception code and may take a replacement username from the exception's JSON data. It
 * then chains a user-lock step into a share-login request built by ShareLoginMapper. The username
 * lives in a field, so a name taken from one error's data stays in place for later calls on the
 * same handler. The constructor and handleError first ask PatchProxy whether a patch handles the
 * call; when one does, the patched result is used and the body below is skipped. Failures before
 * the chain is built come back as Observable.error with the original exception, while failures
 * inside the chain end as an empty stream.
 */
package com.meituan.passport.handler.resume;

import com.meituan.passport.utils.ApiClient;

import rx.Observable;
import rx.functions.Func1;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.passport.SubscribeOnAction;
import com.meituan.passport.UserLockManager;
import com.meituan.passport.api.AccountApi;
import com.meituan.passport.exception.PassportException;
import com.meituan.passport.exception.monitor.CrashMonitor;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;


public final class LoginResumeHandler extends BaseResumeHandler<User> {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Name handed to the lock info; a non-empty username found in an error's data replaces it.
     */
    private String username;

    /**
     * A null or empty username is accepted here, but handleError then returns the error unless the
     * exception data supplies a name.
     */
    public LoginResumeHandler(FragmentActivity activity, String username) {
        super(activity);
        Object[] objArr = {activity, username};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bf6a709439026497c6ecadd90e564351", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bf6a709439026497c6ecadd90e564351");
        } else {
            this.username = username;
        }
    }

    /**
     * Worked case: code 403 with data {"username":"abc"} stores "abc" and reports the exception,
     * and with a live activity it returns the lock-then-share-login chain. Code 500 returns
     * Observable.error(exception) and reports nothing.
     */
    @Override
    public final Observable<User> handleError(PassportException passportException, FragmentActivity activity) {
        Object[] objArr = {passportException, activity};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3c6966ecbb520162a53b7197587d7b0a", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3c6966ecbb520162a53b7197587d7b0a");
        }
        // Only codes 401 to 405 are resumed. Any other code goes back through Observable.OnSubscribe with the same
        // exception.
        if (!Arrays.asList(401, 404, 403, 402, 405).contains(Integer.valueOf(passportException.code))) {
            return Observable.error(passportException);
        }
        // Reporting happens before the username and activity checks, so a resumable code is
        // reported even when it is then returned as an error.
        CrashMonitor.getInstance().report(passportException);
        if (!TextUtils.isEmpty(passportException.data)) {
            // Gson throws if data is not valid JSON or is not an object, and that exception leaves
            // handleError instead of becoming Observable.error.
            JsonObject asJsonObject = new JsonParser().parse(passportException.data).getAsJsonObject();
            if (asJsonObject.has("username")) {
                String asString = asJsonObject.get("username").getAsString();
                if (!TextUtils.isEmpty(asString)) {
                    this.username = asString;
                }
            }
        }
        // The activity goes into the lock info below, so it must be present and not finishing;
        // otherwise the original exception is returned.
        if (TextUtils.isEmpty(this.username) || activity == null || activity.isFinishing()) {
            return Observable.error(passportException);
        }
        AccountApi api = ApiClient.getApi();
        UserLockManager lockManager = UserLockManager.getInstance();
        int code = passportException.code;
        String message = passportException.getMessage();
        String name = this.username;
        // The lock info captures the code, message and username as they are now, so a later change
        // to the field does not affect this chain.
        Object[] lockArgs = {code, message, name, activity};
        ChangeQuickRedirect lockRedirect = UserLockManager.changeRedirect;
        Observable lockObservable;
        if (PatchProxy.isSupport(lockArgs, lockManager, lockRedirect, false, "b11ebf2feb87cea7cd3b440b4e355367", 4611686018427387904L)) {
            lockObservable = (Observable) PatchProxy.accessDispatch(lockArgs, lockManager, lockRedirect, false, "b11ebf2feb87cea7cd3b440b4e355367");
        } else {
            UserLockManager.LockInfo lockInfo = new UserLockManager.LockInfo(code, message, name, activity);
            Object[] subscribeArgs = {lockManager, lockInfo};
            ChangeQuickRedirect subscribeRedirect = SubscribeOnAction.patchRedirect;
            // Observable.create defers the lock step until subscription, and each subscription
            // runs the OnSubscribe built here with the same lock info.
            lockObservable = Observable.create(PatchProxy.isSupport(subscribeArgs, null, subscribeRedirect, true, "e9a60a1930ab6010830d063fe4909139",
                    4611686018427387904L)
                    ? (Observable.OnSubscribe) PatchProxy.accessDispatch(subscribeArgs, null, subscribeRedirect, true,
                    "e9a60a1930ab6010830d063fe4909139") : new SubscribeOnAction(lockManager, lockInfo));
        }
        Object[] mapperArgs = {api};
        ChangeQuickRedirect mapperRedirect = ShareLoginMapper.redirectPatch;
        // ShareLoginMapper turns each item the lock step emits into a share-login Observable, and
        // flatMap merges their results.
        Observable shareLoginObservable = lockObservable.flatMap(PatchProxy.isSupport(mapperArgs, null, mapperRedirect, true, "9e0011bc89a6d0b3bba0c0135e10df0b",
                4611686018427387904L)
                ? (Func1) PatchProxy.accessDispatch(mapperArgs, null, mapperRedirect, true,
                "9e0011bc89a6d0b3bba0c0135e10df0b") : new ShareLoginMapper(api));
        // An error from the lock step or from share login becomes a plain completion with no User,
        // so the caller sees neither the error nor a result.
        Observable fallback = Observable.empty();
        return shareLoginObservable.onErrorResumeNext(fallback);
    }

}

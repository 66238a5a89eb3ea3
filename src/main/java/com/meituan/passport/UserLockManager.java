/*
 * Process-wide coordinator that turns LockInfo items pushed into lockSubject into a single
 * lock-dialog outcome. The constructor maps lockSubject with concatMap through LockDialogFunc, so
 * each LockInfo becomes a dialog shown in turn. It then shares that chain with
 * publish().refCount(), keeps one item with take(1) and maps that item with ValueOrThrowFunc.
 * getInstance hands out one lazily created instance.
 */
package com.meituan.passport;

import rx.Observable;
import rx.subjects.PublishSubject;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

import rx.functions.Func1;

public final class UserLockManager {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Created by the first getInstance call that finds no replacement, then reused by every later
     * call.
     */
    private static UserLockManager instance;
    PublishSubject<LockInfo> lockSubject;
    Observable<String> lockObservable;

    public static final class LockInfo {
        public final int code;
        public final String message;
        /**
         * Held weakly so a queued LockInfo does not keep a finished activity alive;
         * LockDialogAction treats a cleared reference as nothing to show.
         */
        public final WeakReference<Activity> reference;
        public final String username;

        public LockInfo(int code, String message, String username, Activity activity) {
            this.code = code;
            this.message = message;
            this.username = username;
            this.reference = new WeakReference<>(activity);
        }
    }

    public static synchronized UserLockManager getInstance() {
        synchronized (UserLockManager.class) {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b592d3ab720bec7dc1a2fb44a4d08ee2", 4611686018427387904L)) {
                UserLockManager userLockManager = (UserLockManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b592d3ab720bec7dc1a2fb44a4d08ee2");
                return userLockManager;
            }
            if (instance == null) {
                instance = new UserLockManager();
            }
            return instance;
        }
    }

    public UserLockManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // A dispatched replacement returns before either field is assigned, so setting them up is
        // left to it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fa43879daa93802de768effc4d3d85d5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fa43879daa93802de768effc4d3d85d5");
            return;
        }
        this.lockSubject = PublishSubject.create();
        Object[] funcArgs = {this};
        ChangeQuickRedirect funcRedirect = LockDialogFunc.changeRedirect;
        // refCount connects the shared chain when the first subscriber arrives and disconnects it
        // when the last one leaves. Because of take(1), each subscriber receives at most one item
        // and then completes, which also releases its share of the connection.
        this.lockObservable = this.lockSubject.concatMap(PatchProxy.isSupport(funcArgs, null, funcRedirect, true, "8c2be75d219d74334eb2bfc9b61d69d0", 4611686018427387904L)
                ? (Func1) PatchProxy.accessDispatch(funcArgs, null, funcRedirect, true, "8c2be75d219d74334eb2bfc9b61d69d0")
                : new LockDialogFunc(this)).publish().refCount().take(1).map(ValueOrThrowFunc.getInstance());
    }
}

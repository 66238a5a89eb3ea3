/*
 * Func1 used by UserLockManager's concatMap to turn each LockInfo into an Observable that shows
 * the lock dialog only when subscribed. Observable.create defers all work to a LockDialogAction,
 * so building the Observable does not touch the activity or fragment manager. Because concatMap
 * subscribes to one inner Observable at a time, the next LockInfo's dialog waits until the current
 * results complete.
 */
package com.meituan.passport;

import rx.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class LockDialogFunc implements Func1 {
    public static ChangeQuickRedirect changeRedirect;
    private final UserLockManager manager;

    public LockDialogFunc(UserLockManager manager) {
        this.manager = manager;
    }

    @Override
    public final Object call(Object o) {
        Object[] objArr = {o};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0abafd7ea9f946b2ed4c80cda7e82f0d", 4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0abafd7ea9f946b2ed4c80cda7e82f0d");
        }
        UserLockManager manager = this.manager;
        UserLockManager.LockInfo lockInfo = (UserLockManager.LockInfo) o;
        Object[] lockArgs = {lockInfo};
        ChangeQuickRedirect managerRedirect = UserLockManager.changeRedirect;
        // A replacement keyed on UserLockManager.changeRedirect may supply the Observable for this
        // LockInfo directly, bypassing LockDialogAction.
        if (PatchProxy.isSupport(lockArgs, manager, managerRedirect, false, "4b782261ed08c84b50bc08d4a5667b11", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(lockArgs, manager, managerRedirect, false, "4b782261ed08c84b50bc08d4a5667b11");
        }
        Object[] actionArgs = {manager, lockInfo};
        ChangeQuickRedirect actionRedirect = LockDialogAction.changeRedirect;
        // The action is built once per LockInfo, and each subscription to this Observable runs its
        // call() again.
        return Observable.create(PatchProxy.isSupport(actionArgs, null, actionRedirect, true, "5c2de61683ed757a55aeb780c7ebee6e",
                4611686018427387904L)
                ? (Observable.OnSubscribe) PatchProxy.accessDispatch(actionArgs, null, actionRedirect, true, "5c2de61683ed757a55aeb780c7ebee6e")
                : new LockDialogAction(manager, lockInfo));
    }
}

/*
 * OnSubscribe that, for one LockInfo, shows a user-lock dialog on the activity recorded in it and
 * relays the dialog's results to the subscriber. Its call() inlines two UserLockManager steps,
 * each behind its own PatchProxy gate. The first gate can take over the whole subscription, and
 * the second can build the results Observable. The results are then subscribed with NextAction,
 * ErrorAction and CompleteAction, each wrapping the same subscriber.
 */
package com.meituan.passport;

import rx.Notification;
import rx.Observable;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.meituan.passport.dialogs.UserLockDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;

public final class LockDialogAction implements Observable.OnSubscribe {
    public static ChangeQuickRedirect changeRedirect;
    private final UserLockManager.LockInfo lockInfo;
    private final UserLockManager manager;

    public LockDialogAction(UserLockManager manager, UserLockManager.LockInfo lockInfo) {
        this.manager = manager;
        this.lockInfo = lockInfo;
    }

    @Override
    public final void call(Object o) {
        Object[] objArr = {o};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2410316314b34c0d3c7259a46552b0a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2410316314b34c0d3c7259a46552b0a8");
            return;
        }
        UserLockManager manager = this.manager;
        UserLockManager.LockInfo lockInfo = this.lockInfo;
        // The raw OnSubscribe argument is the downstream subscriber, and every handler built below
        // wraps it.
        Subscriber subscriber = (Subscriber) o;
        Object[] lockArgs = {lockInfo, subscriber};
        ChangeQuickRedirect lockRedirect = UserLockManager.changeRedirect;
        // A replacement here receives both lockInfo and the subscriber and does all the work;
        // nothing below runs.
        if (PatchProxy.isSupport(lockArgs, manager, lockRedirect, false, "c57b830dd51b89279e01ba0997539f51", 4611686018427387904L)) {
            PatchProxy.accessDispatch(lockArgs, manager, lockRedirect, false, "c57b830dd51b89279e01ba0997539f51");
            return;
        }
        Object[] dialogArgs = {lockInfo};
        ChangeQuickRedirect dialogRedirect = UserLockManager.changeRedirect;
        Observable results;
        if (PatchProxy.isSupport(dialogArgs, manager, dialogRedirect, false, "17cdcd83b58507219bb10f4e1cb065f5", 4611686018427387904L)) {
            results = (Observable) PatchProxy.accessDispatch(dialogArgs, manager, dialogRedirect, false, "17cdcd83b58507219bb10f4e1cb065f5");
        } else {
            // The activity is held through a WeakReference, so it may already have been collected
            // and get() then returns null.
            Activity activity = lockInfo.reference.get();
            if (activity == null) {
                // No activity is left, so no dialog is shown and results is empty instead.
                results = Observable.empty();
            } else if (!(activity instanceof FragmentActivity)) {
                // A non-FragmentActivity cannot host the support fragment. The failure is emitted
                // as an onError Notification item, not as a stream error, so the subscriber
                // receives it through onNext and then completes.
                results = Observable.just(Notification.createOnError(new IllegalArgumentException("Activity not an instance of FragmentActivity")));
            } else {
                // Show the lock dialog and forward its results
                UserLockDialogFragment fragment = new UserLockDialogFragment();
                // These three argument keys carry the LockInfo fields into the dialog fragment.
                Bundle bundle = new Bundle();
                bundle.putString("username", lockInfo.username);
                bundle.putInt("code", lockInfo.code);
                bundle.putString("message", lockInfo.message);
                fragment.setArguments(bundle);
                ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "userlock")
                        .commitAllowingStateLoss();
                // The fragment was added with commitAllowingStateLoss, so the add also goes
                // through after the activity saved its state. Its results are read from
                // result right after, each as a notification; completion is left out.
                results = fragment.result.materialize().filter(ValidResultFilter.getInstance());
            }
        }
        // Each handler has its own gate on its own class's changeRedirect: a registered
        // replacement supplies the handler, otherwise a plain wrapper around the subscriber is
        // created.
        Object[] nextArgs = {subscriber};
        ChangeQuickRedirect nextRedirect = NextAction.changeRedirect;
        Action1 onNext = PatchProxy.isSupport(nextArgs, null, nextRedirect, true, "f998ede7e7a28fa61d62845a628aa548",
                4611686018427387904L)
                ? (Action1) PatchProxy.accessDispatch(nextArgs, null, nextRedirect, true, "f998ede7e7a28fa61d62845a628aa548")
                : new NextAction(subscriber);
        Object[] errorArgs = {subscriber};
        ChangeQuickRedirect errorRedirect = ErrorAction.changeRedirect;
        Action1 onError = PatchProxy.isSupport(errorArgs, null, errorRedirect, true, "74f0857e6db0173cf117105170209b72",
                4611686018427387904L)
                ? (Action1) PatchProxy.accessDispatch(errorArgs, null, errorRedirect, true, "74f0857e6db0173cf117105170209b72")
                : new ErrorAction(subscriber);
        Object[] completeArgs = {subscriber};
        ChangeQuickRedirect completeRedirect = CompleteAction.changeRedirect;
        // Adding the returned Subscription to the subscriber ties their lifetimes, so when the
        // subscriber unsubscribes, its subscription to results is dropped as well.
        subscriber.add(results.subscribe(onNext, onError,
                PatchProxy.isSupport(completeArgs, null, completeRedirect, true, "604071de23bba24e5dba46820ab27cae", 4611686018427387904L)
                ? (Action0) PatchProxy.accessDispatch(completeArgs, null, completeRedirect, true, "604071de23bba24e5dba46820ab27cae")
                : new CompleteAction(subscriber)));
    }
}

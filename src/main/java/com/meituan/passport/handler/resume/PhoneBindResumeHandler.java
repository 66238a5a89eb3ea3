/*
 * Handles a phone-binding error from a passport request by showing an error dialog and letting the
 * caller continue. handleError reacts only to error code 101055, and only when a Continuation was
 * given. The dialog fragment's Observable of Integer goes to the Continuation, which turns it into
 * the User stream that replaces the failed one. Any other code, or a missing Continuation, makes
 * handleError return null instead of an Observable.
 */
package com.meituan.passport.handler.resume;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.dialogs.UserPhoneBindedErrorFragment;
import com.meituan.passport.exception.PassportException;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

/**
 * 因手机号绑定而产生的错误处理
 */
public final class PhoneBindResumeHandler extends BaseResumeHandler<User> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * May be null; then handleError never shows the dialog.
     */
    private Continuation continuation;

    /**
     * 错误时的继续网络请求
     */
    public interface Continuation {
        Observable<User> continueWith(Observable<Integer> observable);
    }

    public PhoneBindResumeHandler(FragmentActivity fragmentActivity, Continuation continuation) {
        super(fragmentActivity);
        Object[] objArr = {fragmentActivity, continuation};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7c7af4cc20b7c8ce7e5c4d0dab10516c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7c7af4cc20b7c8ce7e5c4d0dab10516c");
            return;
        }
        // Set only when no patch took over the constructor; otherwise it stays null.
        this.continuation = continuation;
    }

    @Override
    public final Observable<User> handleError(PassportException passportException, FragmentActivity fragmentActivity) {
        Object[] objArr = {passportException, fragmentActivity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "db48f485d1027d3e481540580fff703e", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "db48f485d1027d3e481540580fff703e");
        } else if (passportException.code != 101055 || this.continuation == null) {
            return null;
        } else {
            // UserPhoneBindedErrorFragment.newInstance gets the exception message and the activity
            // and returns the Observable that is passed on.
            return this.continuation.continueWith(UserPhoneBindedErrorFragment.newInstance(passportException.getMessage(), fragmentActivity));
        }
    }
}

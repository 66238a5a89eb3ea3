/*
 * Recovers from passport errors that call for verification by retrying the request with
 * verification data. handleError gives the exception to a VerifyExceptionHandler together with a
 * VerifyErrorCallback. When that handler returns null, this handler's subject is returned;
 * otherwise the returned Throwable becomes an error stream. The callback starts Yoda confirmation,
 * and VerifyResultListener routes its outcome into the same subject. Success retries through
 * VerifyAction, while cancel and failure end the subject with a PassportException.
 */
package com.meituan.passport.handler.resume;

import com.meituan.android.yoda.YodaCallbackWrapper;

import rx.subjects.PublishSubject;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.android.yoda.retrofit.Error;
import com.meituan.passport.exception.PassportException;
import com.meituan.passport.handler.exception.VerifyExceptionHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

/**
 * 因验证，而产生的继续请求的处理者
 */
public final class VerifyResumeHandler<T> extends BaseResumeHandler<T> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The retry step; it may be null, and then a successful confirmation leaves the subject
     * without events.
     */
    VerifyAction<T> provider;
    /**
     * Shared with VerifyErrorCallback and VerifyResultListener, which feed it; each handleError
     * call returns this same instance.
     */
    PublishSubject<T> subject;

    /**
     * 携带验证数据，进行重试
     */
    public interface VerifyAction<T> {
        Observable<T> verify(String requestCode, String responseCode, String extra);
    }

    public VerifyResumeHandler(FragmentActivity fragmentActivity, VerifyAction<T> verifyAction) {
        super(fragmentActivity);
        Object[] objArr = {fragmentActivity, verifyAction};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "33efe69442d634027a0ddac19325a7b4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "33efe69442d634027a0ddac19325a7b4");
            return;
        }
        this.subject = PublishSubject.create();
        this.provider = verifyAction;
    }

    @Override
    public final Observable<T> handleError(PassportException passportException, FragmentActivity fragmentActivity) {
        Object[] objArr = {passportException, fragmentActivity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4bbc67bb6c226d243be0fdb556510733", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4bbc67bb6c226d243be0fdb556510733");
        }
        Object[] callbackArgs = {this, passportException, fragmentActivity};
        ChangeQuickRedirect callbackRedirect = VerifyErrorCallback.patchRedirect;
        // A static patch may supply its own callback; otherwise one is bound to this handler, the
        // exception and the activity.
        VerifyExceptionHandler.VerifyCallback callback = PatchProxy.isSupport(callbackArgs, null, callbackRedirect, true, "2371c7ca73ff99057181dfad18bf6572", 4611686018427387904L)
                ? (VerifyExceptionHandler.VerifyCallback) PatchProxy.accessDispatch(callbackArgs, null, callbackRedirect, true, "2371c7ca73ff99057181dfad18bf6572")
                : new VerifyErrorCallback(this, passportException, fragmentActivity);
        // VerifyExceptionHandler decides what happens to this exception, and its return value
        // selects the branch below.
        Throwable handle = new VerifyExceptionHandler(fragmentActivity, callback).handle(passportException);
        // A null result means the caller waits on the subject, which stays silent until
        // VerifyErrorCallback or the listener feeds it.
        if (handle == null) {
            return this.subject;
        }
        // Any Throwable returned is surfaced as a failed stream, and the subject is not handed
        // out.
        return Observable.error(handle);
    }

    /**
     * 接收验证组件的结果，成功时携带验证数据重试
     */
    public static final class VerifyResultListener implements YodaCallbackWrapper {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * The handler whose provider and subject receive the outcome.
         */
        public final VerifyResumeHandler owner;
        /**
         * The value from VerifyErrorCallback, passed unchanged as the third argument to
         * VerifyAction.verify.
         */
        public final String extra;

        public VerifyResultListener(VerifyResumeHandler owner, String extra) {
            this.owner = owner;
            this.extra = extra;
        }

        @Override
        public final void onVerify(String requestCode, String responseCode) {
            Object[] objArr = {requestCode, responseCode};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0235a20c00e0d1465a8dbc6250502df6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0235a20c00e0d1465a8dbc6250502df6");
                return;
            }
            // Both the request code and the VerifyAction must be present; otherwise the success is
            // dropped and the subject stays open.
            if (!TextUtils.isEmpty(requestCode) && owner.provider != null) {
                // The retried request's value, error and completion are forwarded into the subject
                // that handleError returned.
                owner.provider.verify(requestCode, responseCode, extra).subscribe(owner.subject);
            }
        }

        @Override
        public final void onCancel(String requestCode) {
            Object[] objArr = {requestCode};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e2181e5862fd221166c26b86f3ddd10d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e2181e5862fd221166c26b86f3ddd10d");
                return;
            }
            // Cancel ends the stream with a PassportException of code 2 and empty strings; errors
            // use code 3, so subscribers can tell the two apart.
            owner.subject.onError(new PassportException("", 2, ""));
        }

        @Override
        public final void onError(String requestCode, Error error) {
            Object[] objArr = {requestCode, error};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "78a0b652d63863b60e908ec3d30d1285", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "78a0b652d63863b60e908ec3d30d1285");
                return;
            }
            // The Yoda Error itself is not forwarded; subscribers see only a PassportException
            // with code 3.
            owner.subject.onError(new PassportException("", 3, ""));
        }
    }
}

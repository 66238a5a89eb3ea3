/*
 * ErrorHandler callback that either completes a ResumeRetryHandler2's subscriber or starts a Yoda
 * confirmation after a failed request. onError receives a String: an empty one completes the
 * subscriber, and a non-empty one goes to YodaConfirm.startConfirm with a RetryYodaCallback
 * wrapping the same handler. The exception and activity are fixed at construction and used for
 * every onError call.
 */
package com.meituan.passport.handler.resume;

import com.meituan.android.yoda.YodaConfirm;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.passport.exception.PassportException;
import com.meituan.passport.exception.monitor.CrashMonitor;
import com.meituan.passport.handler.exception.ErrorHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class YodaVerifyCallback implements ErrorHandler.ErrorCallback {
    public static ChangeQuickRedirect redirectPatch;
    private final FragmentActivity activity;
    private final ResumeRetryHandler2 context;
    private final PassportException exception;

    public YodaVerifyCallback(ResumeRetryHandler2 resumeRetryHandler2, PassportException passportException, FragmentActivity fragmentActivity) {
        this.context = resumeRetryHandler2;
        this.exception = passportException;
        this.activity = fragmentActivity;
    }

    @Override // com.meituan.passport.handler.exception.ErrorHandler.ErrorCallback
    public final void onError(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fc6552ec1d01b662225262d883aeb366", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fc6552ec1d01b662225262d883aeb366");
        } else {
            // The work runs on the captured handler behind a check on ResumeRetryHandler2's
            // redirect, so a patch there can replace it.
            ResumeRetryHandler2 handler = this.context;
            PassportException passportException = this.exception;
            FragmentActivity fragmentActivity = this.activity;
            Object[] handlerArgs = {passportException, fragmentActivity, str};
            ChangeQuickRedirect handlerRedirect = ResumeRetryHandler2.quickRedirect;
            if (PatchProxy.isSupport(handlerArgs, handler, handlerRedirect, false, "c9f819035250f8d2d0e31685590b6021", 4611686018427387904L)) {
                PatchProxy.accessDispatch(handlerArgs, handler, handlerRedirect, false, "c9f819035250f8d2d0e31685590b6021");
                return;
            }
            // An empty or null string means nothing to verify: the subscriber is completed and no
            // report is made.
            if (TextUtils.isEmpty(str)) {
                handler.subscriber.onCompleted();
                return;
            }
            // The exception is reported before the confirmation starts, so it is recorded even
            // when starting fails.
            CrashMonitor.getInstance().report(passportException);
            try {
                // If starting throws, the exception is caught and passed to the subscriber as an
                // error.
                YodaConfirm.getInstance(fragmentActivity, new RetryYodaCallback(handler)).startConfirm(str);
            } catch (Exception e) {
                // a failure to start the verification is reported to the subscriber
                handler.subscriber.onError(e);
            }
        }
    }
}

package com.meituan.passport.handler.resume;

import com.meituan.android.yoda.YodaCallbackWrapper;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.passport.exception.PassportException;
import com.meituan.passport.pojo.YodaConfirmData;
import com.meituan.passport.utils.ApiClient;
import com.meituan.robust.ChangeQuickRedirect;

import rx.Observable;

/**
 * The risk verification of a log-in that a ResumeRetryHandler2 took up: passed, the log-in is sent
 * again with the user ticket and the verification's codes; cancelled, the request ends.
 */
public final class ResumeCallback implements YodaCallbackWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** The handler whose request this verification resumes. */
    public final ResumeRetryHandler2 this$0;
    private final String username;
    private final YodaConfirmData confirmData;

    public ResumeCallback(ResumeRetryHandler2 handler, String username, YodaConfirmData confirmData) {
        this.this$0 = handler;
        this.username = username;
        this.confirmData = confirmData;
    }

    @Override
    public void onVerify(String requestCode, String responseCode) {
        Observable.just(responseCode).subscribe(new VerifyLoginAction(this, ApiClient.getApi(), username, confirmData, requestCode));
    }

    @Override
    public void onCancel(String requestCode) {
        this$0.subscriber.onCompleted();
    }

    @Override
    public void onError(String requestCode, Error error) {
        this$0.subscriber.onError(new PassportException(error == null ? "" : error.message, 3, null));
    }
}

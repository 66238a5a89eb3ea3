package com.meituan.passport.handler.resume;

import com.meituan.android.yoda.YodaCallbackWrapper;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.passport.exception.PassportException;

/** The risk verification of a retried request: passed sends it again, else the request ends. */
public final class RetryYodaCallback implements YodaCallbackWrapper {
    private final ResumeRetryHandler2 handler;

    public RetryYodaCallback(ResumeRetryHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public void onVerify(String requestCode, String responseCode) {
        handler.callback.retry(requestCode, responseCode).subscribe(handler.subscriber);
    }

    @Override
    public void onCancel(String requestCode) {
        handler.subscriber.onCompleted();
    }

    @Override
    public void onError(String requestCode, Error error) {
        handler.subscriber.onError(new PassportException(error == null ? "" : error.message, 3, null));
    }
}

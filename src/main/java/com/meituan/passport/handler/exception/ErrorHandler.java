package com.meituan.passport.handler.exception;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.exception.PassportException;

/**
 * An error that asks for an SMS verification first: its data carries the request code of the
 * verification, which goes to the callback.
 */
public class ErrorHandler extends ExceptionHandler {
    private final ErrorCallback callback;

    public interface ErrorCallback {
        void onError(String requestCode);
    }

    public ErrorHandler(FragmentActivity activity, ErrorCallback callback) {
        super(activity, null);
        this.callback = callback;
    }

    @Override
    protected boolean onHandle(PassportException exception, boolean silent) {
        String requestCode = VerifyExceptionHandler.readString(exception.data, "requestCode");
        if (requestCode == null || callback == null) {
            return false;
        }
        callback.onError(requestCode);
        return true;
    }
}

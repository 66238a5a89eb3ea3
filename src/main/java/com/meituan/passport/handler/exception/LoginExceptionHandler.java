package com.meituan.passport.handler.exception;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.meituan.passport.UserCenter;
import com.meituan.passport.converter.ResponseConverter;
import com.meituan.passport.exception.PassportException;

/**
 * An error that says the log-in is no longer valid (code 401): the user is logged out and asked
 * to log in again.
 */
public class LoginExceptionHandler extends ExceptionHandler {

    public LoginExceptionHandler(Fragment fragment, ResponseConverter converter) {
        super(fragment, converter);
    }

    public LoginExceptionHandler(FragmentActivity activity, ResponseConverter converter) {
        super(activity, converter);
    }

    @Override
    protected boolean onHandle(PassportException exception, boolean silent) {
        FragmentActivity activity = getActivity();
        if (exception.code != 401 || activity == null) {
            return false;
        }
        UserCenter.getInstance(activity).logout();
        if (shouldShow(exception, silent)) {
            Toast.makeText(activity, exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}

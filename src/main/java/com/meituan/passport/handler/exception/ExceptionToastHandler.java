package com.meituan.passport.handler.exception;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.meituan.passport.converter.ResponseConverter;
import com.meituan.passport.exception.PassportException;

/** The last handler: shows the error's message, unless the page showed the error itself. */
public class ExceptionToastHandler extends ExceptionHandler {

    public ExceptionToastHandler(Fragment fragment, ResponseConverter converter) {
        super(fragment, converter);
    }

    public ExceptionToastHandler(FragmentActivity activity, ResponseConverter converter) {
        super(activity, converter);
    }

    @Override
    protected boolean onHandle(PassportException exception, boolean silent) {
        FragmentActivity activity = getActivity();
        if (activity != null && shouldShow(exception, silent) && !silent && !TextUtils.isEmpty(exception.getMessage())) {
            Toast.makeText(activity, exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}

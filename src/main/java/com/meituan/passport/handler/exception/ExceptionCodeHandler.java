package com.meituan.passport.handler.exception;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.converter.ResponseConverter;
import com.meituan.passport.exception.PassportException;

/**
 * Gives the errors of the listed codes (every error, when not enabled) to the page's converter;
 * what the converter lets go on goes to the next handler.
 */
public class ExceptionCodeHandler extends ExceptionHandler {
    public boolean enabled = true;
    private final int[] codes;

    public ExceptionCodeHandler(FragmentActivity activity, ResponseConverter converter, int... codes) {
        super(activity, converter);
        this.codes = codes;
    }

    @Override
    protected boolean onHandle(PassportException exception, boolean silent) {
        if (enabled && !matches(exception.code)) {
            return false;
        }
        return !shouldShow(exception, silent);
    }

    private boolean matches(int code) {
        for (int listed : codes) {
            if (listed == code) {
                return true;
            }
        }
        return false;
    }
}

package com.meituan.passport.handler.exception;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meituan.passport.converter.ResponseConverter;
import com.meituan.passport.exception.PassportException;
import com.meituan.passport.handler.HandlerChain;

import java.lang.ref.WeakReference;

/**
 * Shows a failed request to the user. Each handler takes the errors it knows and hands on the
 * others; the page's converter, when there is one, may show an error itself instead.
 */
public abstract class ExceptionHandler extends HandlerChain {
    private final WeakReference<Fragment> fragmentRef;
    private final WeakReference<FragmentActivity> activityRef;
    protected final ResponseConverter converter;

    protected ExceptionHandler(Fragment fragment, ResponseConverter converter) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.activityRef = new WeakReference<>(null);
        this.converter = converter;
    }

    protected ExceptionHandler(FragmentActivity activity, ResponseConverter converter) {
        this.fragmentRef = new WeakReference<>(null);
        this.activityRef = new WeakReference<>(activity);
        this.converter = converter;
    }

    /** The activity to show the error in, null once it is gone. */
    protected FragmentActivity getActivity() {
        Fragment fragment = fragmentRef.get();
        FragmentActivity activity = fragment != null ? fragment.getActivity() : activityRef.get();
        return activity == null || activity.isFinishing() ? null : activity;
    }

    protected Context getContext() {
        return getActivity();
    }

    /** True when the page's converter lets the default way of showing the error go on. */
    protected boolean shouldShow(PassportException exception, boolean silent) {
        return converter == null || converter.handleError(exception, silent);
    }

    public boolean handle(PassportException exception) {
        return handle(exception, false);
    }

    /** True when this handler or one after it dealt with the error. */
    public boolean handle(PassportException exception, boolean silent) {
        if (onHandle(exception, silent)) {
            return true;
        }
        return next instanceof ExceptionHandler && ((ExceptionHandler) next).handle(exception, silent);
    }

    protected abstract boolean onHandle(PassportException exception, boolean silent);
}

package com.meituan.passport.service;

import com.meituan.robust.ChangeQuickRedirect;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.meituan.passport.converter.ResponseConverter;
import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.exception.PassportException;
import com.meituan.passport.handler.HandlerChain;
import com.meituan.passport.handler.exception.ExceptionHandler;
import com.meituan.passport.handler.exception.ExceptionToastHandler;
import com.meituan.passport.handler.exception.LoginExceptionHandler;
import com.meituan.passport.pojo.request.RiskCheckRequest;

import java.lang.ref.WeakReference;

/**
 * One kind of passport request, run for the page it is attached to (a fragment or an activity):
 * the page gives the request, the converter that takes the answer and the one that may show an
 * error itself. A click on the page's button runs it.
 */
public abstract class BaseRequestService<T extends RiskCheckRequest, R> implements ServiceTaskContract<T, R> {
    public static ChangeQuickRedirect patchRedirect;
    public T request;
    public ValueConsumer<R> resultConverter;
    public ResponseConverter responseConverter;
    public ExceptionHandler exceptionHandler;
    protected WeakReference<Fragment> fragmentReference;
    protected WeakReference<FragmentActivity> activityReference;

    @Override
    public void setFragment(Fragment fragment) {
        fragmentReference = new WeakReference<>(fragment);
    }

    @Override
    public void setActivity(FragmentActivity activity) {
        activityReference = new WeakReference<>(activity);
    }

    @Override
    public void setRequest(T request) {
        this.request = request;
    }

    @Override
    public void setConverterCallback(ResponseConverter callback) {
        this.responseConverter = callback;
    }

    @Override
    public void setResultConverter(ValueConsumer<R> resultConverter) {
        this.resultConverter = resultConverter;
    }

    @Override
    public void onClick(View view) {
        execute();
    }

    /** Runs the request when its parameters are complete. */
    @Override
    public void execute() {
        if (request != null && !request.isValid()) {
            return;
        }
        performAction();
    }

    protected void performAction() {
    }

    public Fragment getFragment() {
        return fragmentReference == null ? null : fragmentReference.get();
    }

    /** The activity of the page, null once it is gone. */
    public FragmentActivity getActivity() {
        if (fragmentReference != null) {
            Fragment fragment = fragmentReference.get();
            return fragment != null && fragment.isAdded() ? fragment.getActivity() : null;
        }
        FragmentActivity activity = activityReference == null ? null : activityReference.get();
        return activity == null || activity.isFinishing() ? null : activity;
    }

    /** The errors of this request: a log-in that is no longer valid, then a toast of the message. */
    public ExceptionHandler getExceptionHandler(FragmentActivity activity) {
        return (ExceptionHandler) HandlerChain.Builder.create()
                .append(new LoginExceptionHandler(activity, responseConverter))
                .append(new ExceptionToastHandler(activity, responseConverter)).head;
    }

    public boolean handleException(PassportException exception) {
        return exceptionHandler == null || exceptionHandler.handle(exception);
    }
}

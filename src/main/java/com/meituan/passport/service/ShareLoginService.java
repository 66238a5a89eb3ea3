/*
 * Logs a user in with a shared ticket and delivers the resulting User to the result converter.
 * execute exits if the activity is missing or finishing. It then assembles a resume chain with a
 * LoginResumeHandler and an exception chain of login and then toast handlers. ShareLoginFunc
 * supplies the observable by calling shareLogin2, which reads firstValue from the request, so the
 * request must still be set when that call runs.
 */
package com.meituan.passport.service;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.converter.RequestBuilder;
import com.meituan.passport.exception.monitor.ExceptionMonitor;
import com.meituan.passport.handler.HandlerChain;
import com.meituan.passport.handler.exception.ExceptionToastHandler;
import com.meituan.passport.handler.exception.ExceptionHandler;
import com.meituan.passport.handler.exception.LoginExceptionHandler;
import com.meituan.passport.handler.resume.BaseResumeHandler;
import com.meituan.passport.handler.resume.LoginResumeHandler;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.AccountRequest;
import com.meituan.passport.utils.ApiClient;
import com.meituan.passport.utils.RxUtils;

import rx.Observable;

public final class ShareLoginService extends BaseRequestService<AccountRequest, User> {

    @Override
    public void execute() {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // request must be set before execute: secondValue feeds the resume handler,
        // firstValue is sent by shareLogin2.
        BaseResumeHandler resumeHandler = (BaseResumeHandler) HandlerChain.Builder.create()
                .append(new LoginResumeHandler(activity, request.secondValue.getValue()))
                .head;

        // Both exception handlers get a null converter, while the result path uses
        // resultConverter.
        ExceptionHandler exceptionHandler = (ExceptionHandler) HandlerChain.Builder.create()
                .append(new LoginExceptionHandler(activity, null))
                .append(new ExceptionToastHandler(activity, null))
                .head;

        Observable resumeLoginObservable = RxUtils.execute(new ShareLoginFunc(this));
        // The builder returned by withFragmentManager takes the observable, and the one returned
        // by withConverter takes the monitor and starts the request.
        RequestBuilder requestBuilder = RequestBuilder.create();
        requestBuilder.resumeHandler = resumeHandler;
        requestBuilder.exceptionHandler = exceptionHandler;
        RequestBuilder managerBuilder = requestBuilder.withFragmentManager(activity.getSupportFragmentManager());
        managerBuilder.observable = resumeLoginObservable;
        RequestBuilder callbackBuilder = managerBuilder.withConverter(resultConverter);
        callbackBuilder.monitor = ExceptionMonitor.create(400);
        callbackBuilder.start();
    }

    /**
     * ticket and requestCode come from the function's arguments, while the first value is read
     * from the current request at call time.
     */
    public Observable shareLogin2(final String ticket, final String requestCode) {
        return ApiClient.getApi().shareLogin(request.firstValue.getValue(), ticket, requestCode);
    }

}

package com.meituan.passport.converter;

import com.meituan.passport.exception.PassportException;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import java.io.IOException;

/**
 * Turns what a service call failed with into what its subscriber is told: a PassportException
 * passes as it is (also when the answer's converter wrapped it), a failure of the network becomes
 * a PassportException of code -1, an HTTP error one of its status.
 */
public class ErrorHandler {
    public static final ErrorHandler instance = new ErrorHandler();

    public Throwable handleError(Throwable throwable) {
        if (throwable instanceof RuntimeException && throwable.getCause() instanceof PassportException) {
            return throwable.getCause();
        }
        if (throwable instanceof RxJavaCallAdapterFactory.HttpStatusException) {
            return new PassportException("网络异常，请稍后重试", ((RxJavaCallAdapterFactory.HttpStatusException) throwable).code, null);
        }
        if (throwable instanceof PassportException) {
            return throwable;
        }
        if (throwable instanceof IOException) {
            return new PassportException("网络异常，请稍后重试", -1, null);
        }
        return throwable;
    }
}

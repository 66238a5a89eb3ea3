package com.meituan.passport.handler.resume;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.exception.PassportException;
import com.meituan.passport.handler.HandlerChain;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.functions.Func1;

/**
 * Takes a failed request up again where the error allows it (a locked account, a verification, a
 * phone to bind): the observable it answers replaces the failed one. An error it cannot resume
 * goes on to the next resume handler.
 */
public abstract class BaseResumeHandler<T> extends HandlerChain {
    private final WeakReference<FragmentActivity> activityRef;

    public BaseResumeHandler(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public abstract Observable<T> handleError(PassportException exception, FragmentActivity activity);

    public Observable<T> resume(PassportException exception) {
        Observable<T> result = handleError(exception, activityRef.get());
        if (result == null) {
            result = Observable.error(exception);
        }
        final HandlerChain nextHandler = next;
        if (!(nextHandler instanceof BaseResumeHandler)) {
            return result;
        }
        return result.onErrorResumeNext(new Func1<Throwable, Observable<? extends T>>() {
            @Override
            public Observable<? extends T> call(Throwable throwable) {
                if (throwable instanceof PassportException) {
                    return ((BaseResumeHandler<T>) nextHandler).resume((PassportException) throwable);
                }
                return Observable.error(throwable);
            }
        });
    }
}

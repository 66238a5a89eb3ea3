package com.meituan.passport.converter;

import android.support.v4.app.FragmentManager;

import com.meituan.passport.dialogs.ProgressDialogFragment;
import com.meituan.passport.exception.PassportException;
import com.meituan.passport.exception.monitor.ExceptionMonitor;
import com.meituan.passport.handler.exception.ExceptionHandler;
import com.meituan.passport.handler.resume.BaseResumeHandler;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Runs one passport request: shows a progress dialog while it runs (when given a fragment
 * manager), takes a failure up again through the resume handlers, shows what still fails through
 * the exception handlers, and hands the answer to the converter on the main thread.
 */
public final class RequestBuilder<T> {
    public Observable<T> observable;
    public ExceptionHandler exceptionHandler;
    public BaseResumeHandler<T> resumeHandler;
    public ExceptionMonitor monitor;
    /** The text of the progress dialog; 0 shows the default one. */
    public int progressPrompt;
    private FragmentManager fragmentManager;
    private ValueConsumer<T> converter;

    public static RequestBuilder create() {
        return new RequestBuilder();
    }

    public RequestBuilder<T> withFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public RequestBuilder<T> withConverter(ValueConsumer<T> converter) {
        this.converter = converter;
        return this;
    }

    public Subscription start() {
        if (observable == null) {
            return null;
        }
        if (fragmentManager != null) {
            ProgressDialogFragment.show(fragmentManager, progressPrompt);
        }
        Observable<T> request = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (resumeHandler != null) {
            final BaseResumeHandler<T> handler = resumeHandler;
            request = request.onErrorResumeNext(new Func1<Throwable, Observable<? extends T>>() {
                @Override
                public Observable<? extends T> call(Throwable throwable) {
                    if (throwable instanceof PassportException) {
                        return handler.resume((PassportException) throwable);
                    }
                    return Observable.error(throwable);
                }
            }).observeOn(AndroidSchedulers.mainThread());
        }
        return request.subscribe(new Subscriber<T>() {
            @Override
            public void onNext(T value) {
                hideProgress();
                if (converter != null) {
                    converter.accept(value);
                }
            }

            @Override
            public void onCompleted() {
                hideProgress();
            }

            @Override
            public void onError(Throwable throwable) {
                hideProgress();
                PassportException exception = throwable instanceof PassportException ? (PassportException) throwable
                        : new PassportException(throwable.getMessage(), -1, null);
                if (monitor != null) {
                    monitor.report(exception);
                }
                if (exceptionHandler != null) {
                    exceptionHandler.handle(exception);
                }
            }
        });
    }

    private void hideProgress() {
        if (fragmentManager != null) {
            ProgressDialogFragment.hide(fragmentManager);
        }
    }
}

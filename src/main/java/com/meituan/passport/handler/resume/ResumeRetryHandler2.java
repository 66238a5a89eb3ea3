package com.meituan.passport.handler.resume;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.exception.PassportException;
import com.meituan.passport.handler.exception.ErrorHandler;
import com.meituan.robust.ChangeQuickRedirect;

import rx.Observable;
import rx.Subscriber;

/**
 * An error that asks for a risk verification first: the verification runs, and once passed the
 * request is sent again with its codes.
 */
public final class ResumeRetryHandler2<T> extends BaseResumeHandler<T> {
    public static ChangeQuickRedirect quickRedirect;
    final RetryCallback<T> callback;
    Subscriber<? super T> subscriber;

    public interface RetryCallback<T> {
        Observable<T> retry(String requestCode, String responseCode);
    }

    public ResumeRetryHandler2(FragmentActivity activity, RetryCallback<T> callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    public Observable<T> handleError(final PassportException exception, final FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return Observable.error(exception);
        }
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                ResumeRetryHandler2.this.subscriber = subscriber;
                ErrorHandler handler = new ErrorHandler(activity, new YodaVerifyCallback(ResumeRetryHandler2.this, exception, activity));
                if (!handler.handle(exception)) {
                    subscriber.onError(exception);
                }
            }
        });
    }
}

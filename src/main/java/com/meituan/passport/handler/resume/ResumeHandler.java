package com.meituan.passport.handler.resume;

import android.support.v4.app.FragmentActivity;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.passport.exception.PassportException;
import com.meituan.passport.handler.exception.ErrorHandler;
import com.meituan.passport.pojo.response.LoginResponse;
import com.meituan.passport.service.YodaResultChecker;
import com.meituan.passport.service.YodaResultConverter;
import com.meituan.robust.ChangeQuickRedirect;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.PublishSubject;

/**
 * An SMS code request that the server answers with a risk check (its request code): the page data
 * of that check is fetched for the page, and a check that passed answers the request in place of
 * the error; an error without a request code ends the request.
 */
public final class ResumeHandler extends BaseResumeHandler<LoginResponse> {
    public static ChangeQuickRedirect patchRedirect;
    final Config config;
    final PublishSubject<YodaResult> subject = PublishSubject.create();
    Subscriber<? super LoginResponse> subscriber;

    /** The log-in page the request is made for. */
    public interface Config {
        String getPageType();
    }

    public ResumeHandler(FragmentActivity activity, Config config) {
        super(activity);
        this.config = config;
    }

    @Override
    public Observable<LoginResponse> handleError(final PassportException exception, final FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return Observable.error(exception);
        }
        return Observable.create(new Observable.OnSubscribe<LoginResponse>() {
            @Override
            public void call(Subscriber<? super LoginResponse> subscriber) {
                ResumeHandler.this.subscriber = subscriber;
                subject.filter(YodaResultChecker.getInstance()).map(YodaResultConverter.getInstance()).subscribe(subscriber);
                if (!new ErrorHandler(activity, ResumeErrorHandler.create(ResumeHandler.this)).handle(exception)) {
                    subscriber.onError(exception);
                }
            }
        });
    }
}

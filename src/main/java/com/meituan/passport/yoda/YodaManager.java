package com.meituan.passport.yoda;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.converter.RequestBuilder;
import com.meituan.passport.converter.ResponseConverter;
import com.meituan.passport.exception.PassportException;
import com.meituan.passport.handler.HandlerChain;
import com.meituan.passport.handler.exception.ExceptionCodeHandler;
import com.meituan.passport.handler.exception.ExceptionHandler;
import com.meituan.passport.handler.exception.ExceptionToastHandler;
import com.meituan.passport.handler.exception.LoginExceptionHandler;
import com.meituan.passport.pojo.request.YodaRequest;
import com.meituan.passport.pojo.response.AuthResponse;
import com.meituan.passport.pojo.response.CodeResponse;
import com.meituan.passport.utils.ApiClient;
import com.meituan.passport.utils.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;

import java.lang.ref.WeakReference;

import rx.functions.Func2;

/**
 * The SMS verification of a passport request: its handler sends the code of the verification
 * (its request code) to the request's mobile and tells the callback how that went.
 */
public final class YodaManager {

    /** What a page hears of its SMS verification. */
    public interface YodaCallback {
        /** Before the verification starts. */
        default void prepareYoda() {
        }

        /** The code was sent. */
        default void onSendSuccess(AuthResponse response) {
        }

        /** The code could not be sent; true lets the error be shown as well. */
        default boolean onSendFailed(PassportException exception) {
            return true;
        }

        /** The verification passed; the response carries its response code. */
        default void onResponse(AuthResponse response) {
        }
    }

    /** Puts what the handler knows of the verification into a response. */
    public interface ResponseFiller {
        void fill(CodeResponse response);
    }

    public static Object createController(FragmentActivity activity, YodaRequest request, int type) {
        return new YodaHandler(activity, request, type);
    }

    public static final class YodaHandler {
        public static ChangeQuickRedirect quickRedirect;
        public YodaCallback callback;
        public ExceptionHandler nextHandler;
        public final ResponseFiller responseFiller;
        final WeakReference<FragmentActivity> activityRef;
        final YodaRequest dataSource;
        private final int type;
        private String requestCode;

        YodaHandler(FragmentActivity activity, YodaRequest request, int type) {
            this.activityRef = new WeakReference<>(activity);
            this.dataSource = request;
            this.type = type;
            this.nextHandler = (ExceptionHandler) HandlerChain.Builder.create()
                    .append(new LoginExceptionHandler(activity, null))
                    .append(new ExceptionToastHandler(activity, null)).head;
            this.responseFiller = new ResponseFiller() {
                @Override
                public void fill(CodeResponse response) {
                    response.requestCode = requestCode;
                }
            };
        }

        /** Sends the code of the verification the request's provider names. */
        public void start() {
            start(dataSource.paramProvider == null ? null : dataSource.paramProvider.getValue());
        }

        public void start(final String requestCode) {
            FragmentActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            this.requestCode = requestCode;
            if (callback != null) {
                callback.prepareYoda();
            }
            RequestBuilder<AuthResponse> builder = RequestBuilder.create();
            builder.observable = RxUtils.execute(new Func2<String, String, rx.Observable<AuthResponse>>() {
                @Override
                public rx.Observable<AuthResponse> call(String uuid, String fingerprint) {
                    return ApiClient.getApi().sendYodaCode(dataSource.toMap(), requestCode, type, uuid, fingerprint);
                }
            });
            // What the page leaves to the request: too many codes asked for offers a call to
            // customer service, anything else goes on to the next handler.
            final KfErrorHandler kfErrorHandler = new KfErrorHandler(this);
            ExceptionCodeHandler failure = new ExceptionCodeHandler(activity, new ResponseConverter() {
                @Override
                public boolean handleError(PassportException exception, boolean silent) {
                    return (callback == null || callback.onSendFailed(exception)) && kfErrorHandler.handleError(exception, silent);
                }
            });
            failure.enabled = false;
            builder.exceptionHandler = failure;
            builder.withConverter(new com.meituan.passport.converter.ValueConsumer<AuthResponse>() {
                @Override
                public void accept(AuthResponse response) {
                    if (callback != null) {
                        callback.onSendSuccess(response);
                    }
                }
            }).start();
        }
    }
}

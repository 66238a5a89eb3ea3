// Stand-in for the maker's retrofit fork (com.sankuai.meituan.retrofit2): service methods that
// return an RxJava 1 Observable; subscribing runs the call and emits the converted body, or an
// error (IOException for a failed exchange, HttpStatusException for a non-2xx status).
package com.sankuai.meituan.retrofit2.adapter.rxjava;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.CallAdapter;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

public final class RxJavaCallAdapterFactory extends CallAdapter.Factory {

    private RxJavaCallAdapterFactory() {
    }

    public static RxJavaCallAdapterFactory create() {
        return new RxJavaCallAdapterFactory();
    }

    @Override
    public CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (!(returnType instanceof ParameterizedType) || ((ParameterizedType) returnType).getRawType() != Observable.class) {
            return null;
        }
        final Type responseType = ((ParameterizedType) returnType).getActualTypeArguments()[0];
        return new CallAdapter<Observable<?>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public <T> Observable<?> adapt(final Call<T> call) {
                return Observable.create(new Observable.OnSubscribe<T>() {
                    @Override
                    public void call(Subscriber<? super T> subscriber) {
                        final Call<T> each = call.clone();
                        subscriber.add(Subscriptions.create(each::cancel));
                        try {
                            Response<T> response = each.execute();
                            if (subscriber.isUnsubscribed()) {
                                return;
                            }
                            if (!response.isSuccessful()) {
                                subscriber.onError(new HttpStatusException(response.code(), response.message()));
                                return;
                            }
                            subscriber.onNext(response.body());
                            subscriber.onCompleted();
                        } catch (Throwable t) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onError(t);
                            }
                        }
                    }
                });
            }
        };
    }

    /** A response with a status outside 2xx. */
    public static final class HttpStatusException extends RuntimeException {

        public final int code;

        public HttpStatusException(int code, String message) {
            super("HTTP " + code + " " + message);
            this.code = code;
        }
    }
}

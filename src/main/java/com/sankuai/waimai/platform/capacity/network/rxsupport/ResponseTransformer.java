package com.sankuai.waimai.platform.capacity.network.rxsupport;

import android.content.Context;

import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.modular.network.error.ApiException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Turns an API answer into its data: an answer whose code is 0 gives its data, another code an
 * ApiException with the answer's code and message; a failed call an ApiException too. The call
 * runs off the main thread and is answered on it.
 */
public final class ResponseTransformer<T> implements Observable.Transformer<BaseResponse<T>, T> {

    private ResponseTransformer() {
    }

    public static <T> ResponseTransformer<T> create(Context context) {
        return new ResponseTransformer<>();
    }

    @Override
    public Observable<T> call(Observable<BaseResponse<T>> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new Func1<Throwable, Observable<BaseResponse<T>>>() {
            @Override
            public Observable<BaseResponse<T>> call(Throwable throwable) {
                return Observable.error(throwable instanceof ApiException ? throwable : new ApiException(throwable));
            }
        }).flatMap(new Func1<BaseResponse<T>, Observable<T>>() {
            @Override
            public Observable<T> call(BaseResponse<T> response) {
                if (response == null) {
                    return Observable.error(new ApiException(ApiException.CODE_NETWORK, null));
                }
                if (!response.isSuccess()) {
                    return Observable.error(new ApiException(response.code, response.msg));
                }
                return Observable.just(response.data);
            }
        });
    }
}

package com.meituan.android.paybase.net;

import com.meituan.android.paybase.retrofit.ButtonAdapter;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;

/**
 * Makes the pay base's request services: the calls go to the pay server through PayRetrofit and
 * their answers reach the caller's ButtonAdapter.
 */
public class ServiceClient {
    private static final ServiceClient INSTANCE = new ServiceClient();

    public static ServiceClient getInstance() {
        return INSTANCE;
    }

    public <S> S create(Class<S> serviceClass, final ButtonAdapter callback, int requestCode) {
        return PayRetrofit.getInstance().create(serviceClass, new RequestCallback() {
            @Override
            public void onRequestSuccess(int code, Object data) {
                callback.onResult(code, data);
            }

            @Override
            public void onRequestException(int code, Exception exception) {
                callback.onError(code, exception);
            }

            @Override
            public void onRequestFinal(int code) {
            }

            @Override
            public void onRequestStart(int code) {
            }
        }, requestCode);
    }
}

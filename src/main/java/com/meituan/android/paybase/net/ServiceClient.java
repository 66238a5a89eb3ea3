package com.meituan.android.paybase.net;

import com.meituan.android.paybase.retrofit.ButtonAdapter;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Makes the pay base's request services: the calls go to the pay server through PayRetrofit and
 * their answers reach the caller's ButtonAdapter.
 */
public class ServiceClient {
    private static final ServiceClient INSTANCE = new ServiceClient();

    /** The request layer holds a callback only weakly, so each one is kept here until its request ends. */
    private final Set<RequestCallback> pending = Collections.newSetFromMap(new ConcurrentHashMap<RequestCallback, Boolean>());

    public static ServiceClient getInstance() {
        return INSTANCE;
    }

    public <S> S create(Class<S> serviceClass, final ButtonAdapter callback, int requestCode) {
        RequestCallback requestCallback = new RequestCallback() {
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
                pending.remove(this);
            }

            @Override
            public void onRequestStart(int code) {
            }
        };
        pending.add(requestCallback);
        return PayRetrofit.getInstance().create(serviceClass, requestCallback, requestCode);
    }
}

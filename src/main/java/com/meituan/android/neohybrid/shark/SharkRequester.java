/*
 * Sends a request through the shared Retrofit instance's SharkRequestService and reports the
 * outcome to a RequestListener. Unsuccessful responses and transport failures both reach
 * onRequestFail as a RuntimeException. If the listener has been collected before the callback
 * runs, the result is dropped.
 */
package com.meituan.android.neohybrid.shark;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Description: Shark请求类
 */

public final class SharkRequester {

    /**
     * The requestCode is handed back unchanged with every success or failure, so one listener can
     * tell its requests apart.
     */
    public static void sendRequest(final int requestCode, final String url, final HashMap<String, String> paramsMap, final RequestListener listener) {
        SharkRetrofitProvider.getRetrofit().create(SharkRequestService.class)
                .requestVarShark(url, paramsMap)
                .enqueue(new ResponseCallback<>(requestCode, listener));
    }

    public final static class ResponseCallback<T> implements Callback<T> {

        private int requestCode;

        /**
         * Held weakly so a pending request does not keep the listener reachable.
         */
        private WeakReference<RequestListener> listenerRef;

        private ResponseCallback(int requestCode, RequestListener listener) {
            this.requestCode = requestCode;
            this.listenerRef = new WeakReference<>(listener);
        }

        @Override
        public final void onResponse(Call<T> call, Response<T> response) {
            RequestListener listener = listenerRef.get();
            if (listener != null) {
                if (response.isSuccessful()) {
                    listener.onRequestSucc(requestCode, response.body());
                } else {
                    // Only the response message is passed on; the body of a failed response is not
                    // delivered.
                    listener.onRequestFail(requestCode, new RuntimeException(response.message()));
                }
            }
        }

        @Override
        public final void onFailure(Call<T> call, Throwable t) {
            RequestListener listener = listenerRef.get();
            if (listener != null) {
                // The original Throwable is kept as the cause of the wrapping exception.
                listener.onRequestFail(requestCode, new RuntimeException(t));
            }
        }
    }

}

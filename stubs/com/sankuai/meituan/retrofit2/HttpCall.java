// Stand-in for the maker's retrofit fork (com.sankuai.meituan.retrofit2): a Call that runs the
// request through the interceptors to the call factory; enqueue answers on the main thread.
package com.sankuai.meituan.retrofit2;

import android.os.Handler;
import android.os.Looper;

import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class HttpCall<T> implements Call<T> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Retrofit retrofit;
    private final ServiceMethod serviceMethod;
    private final Object[] args;
    private volatile boolean canceled;
    private volatile boolean executed;
    private volatile RawCall rawCall;
    private Request request;

    HttpCall(Retrofit retrofit, ServiceMethod serviceMethod, Object[] args) {
        this.retrofit = retrofit;
        this.serviceMethod = serviceMethod;
        this.args = args;
    }

    @Override
    public synchronized Request request() {
        if (request == null) {
            try {
                request = serviceMethod.toRequest(args);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return request;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Response<T> execute() throws IOException {
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already executed.");
            }
            executed = true;
        }
        if (canceled) {
            throw new IOException("Canceled");
        }
        RawResponse raw = proceed(request(), 0);
        ResponseBody body = raw.body();
        if (raw.code() < 200 || raw.code() >= 300) {
            return new Response<>(raw, null, body);
        }
        if (body == null) {
            return new Response<>(raw, null, null);
        }
        return new Response<>(raw, (T) serviceMethod.responseConverter.convert(body), null);
    }

    private RawResponse proceed(final Request request, final int index) throws IOException {
        if (canceled) {
            throw new IOException("Canceled");
        }
        if (index < retrofit.interceptors.size()) {
            return retrofit.interceptors.get(index).intercept(new Interceptor.Chain() {
                @Override
                public Request request() {
                    return request;
                }

                @Override
                public RawResponse proceed(Request next) throws IOException {
                    return HttpCall.this.proceed(next, index + 1);
                }
            });
        }
        rawCall = retrofit.callFactory.get(request);
        return rawCall.execute();
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Response<T> response = null;
                Throwable error = null;
                try {
                    response = execute();
                } catch (Throwable t) {
                    error = t;
                }
                final Response<T> r = response;
                final Throwable e = error;
                Runnable answer = new Runnable() {
                    @Override
                    public void run() {
                        if (e != null) {
                            callback.onFailure(HttpCall.this, e);
                        } else {
                            callback.onResponse(HttpCall.this, r);
                        }
                    }
                };
                if (retrofit.callbackExecutor != null) {
                    retrofit.callbackExecutor.execute(answer);
                } else {
                    new Handler(Looper.getMainLooper()).post(answer);
                }
            }
        });
    }

    @Override
    public boolean isExecuted() {
        return executed;
    }

    @Override
    public void cancel() {
        canceled = true;
        RawCall call = rawCall;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    @SuppressWarnings("CloneDoesntCallSuperClone")
    public Call<T> clone() {
        return new HttpCall<>(retrofit, serviceMethod, args);
    }
}

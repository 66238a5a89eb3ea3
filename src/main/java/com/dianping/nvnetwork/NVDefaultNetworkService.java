package com.dianping.nvnetwork;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.HttpMethod;
import rx.Observable;
import rx.functions.Func0;

/**
 * The default network service. A request passes the added steps in order (the observable ones,
 * then the direct ones) and is then sent over HTTP; a failure gives a response with status -1 and
 * the error.
 */
public class NVDefaultNetworkService implements NVNetworkService {

    private static OkHttpClient sharedClient;

    private final Context context;
    private final List<Interceptor> interceptors;
    private final List<Interceptor2> interceptors2;
    private final boolean debug;

    NVDefaultNetworkService(Builder builder) {
        this.context = builder.context;
        this.interceptors = new ArrayList<>(builder.interceptors);
        this.interceptors2 = new ArrayList<>(builder.interceptors2);
        this.debug = builder.debug;
    }

    public boolean isDebug() {
        return debug;
    }

    @Override
    public Observable<Response2> exec(final Request request) {
        return proceed(0, request);
    }

    private Observable<Response2> proceed(final int index, final Request request) {
        if (index < interceptors.size()) {
            return interceptors.get(index).intercept(new Interceptor.Chain() {
                @Override
                public Request request() {
                    return request;
                }

                @Override
                public Observable<Response2> proceed(Request next) {
                    return NVDefaultNetworkService.this.proceed(index + 1, next);
                }
            });
        }
        return Observable.defer(new Func0<Observable<Response2>>() {
            @Override
            public Observable<Response2> call() {
                return Observable.just(proceedSync(0, request));
            }
        });
    }

    @Override
    public Response2 execSync(Request request) {
        return exec(request).toBlocking().first();
    }

    private Response2 proceedSync(final int index, final Request request) {
        if (index < interceptors2.size()) {
            return interceptors2.get(index).intercept(new Interceptor2.Chain() {
                @Override
                public Request request() {
                    return request;
                }

                @Override
                public Response2 proceed(Request next) {
                    return proceedSync(index + 1, next);
                }
            });
        }
        return send(request);
    }

    private static synchronized OkHttpClient client() {
        if (sharedClient == null) {
            sharedClient = new OkHttpClient();
        }
        return sharedClient;
    }

    private static Response2 send(Request request) {
        try {
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.url);
            String contentType = null;
            for (HashMap.Entry<String, String> e : request.headers.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    builder.header(e.getKey(), e.getValue());
                    if ("Content-Type".equalsIgnoreCase(e.getKey())) {
                        contentType = e.getValue();
                    }
                }
            }
            String method = request.method == null ? "GET" : request.method.toUpperCase();
            RequestBody body = null;
            if (HttpMethod.permitsRequestBody(method)) {
                byte[] bytes = request.input == null ? new byte[0] : readAll(request.input);
                body = RequestBody.create(contentType == null ? null : MediaType.parse(contentType), bytes);
            }
            builder.method(method, body);
            OkHttpClient client = client().newBuilder()
                    .connectTimeout(request.timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(request.timeout, TimeUnit.MILLISECONDS).build();
            try (Response response = client.newCall(builder.build()).execute()) {
                HashMap<String, String> headers = new HashMap<>();
                for (String name : response.headers().names()) {
                    headers.put(name, response.header(name));
                }
                return new Response2.Builder().statusCode(response.code()).success(response.isSuccessful())
                        .headers(headers).result(response.body() == null ? null : response.body().bytes()).build();
            }
        } catch (Exception e) {
            return new Response2.Builder().statusCode(-1).success(false).error(e).build();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Builds the service with its steps. */
    public static class Builder {
        final Context context;
        final List<Interceptor> interceptors = new ArrayList<>();
        final List<Interceptor2> interceptors2 = new ArrayList<>();
        boolean debug;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder addInterceptor(Interceptor2 interceptor) {
            interceptors2.add(interceptor);
            return this;
        }

        public Builder enableDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public NVDefaultNetworkService build() {
            return new NVDefaultNetworkService(this);
        }
    }
}

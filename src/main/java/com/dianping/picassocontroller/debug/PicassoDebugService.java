/*
 * Polls a debug endpoint for layout updates and posts log messages back to it, as one process-wide
 * instance. startDebug sets enabled and calls fetchConfig, which queries either the token-based
 * mock API or debugHost on port 7777. After every response or failure it calls itself again, so
 * polling goes on while debug info and enabled both stay true. Each parsed reply becomes a
 * ButtonAdapter pushed through subject. uploadLog posts through defaultClient to the mock API or
 * to debugHost on port 7776, and in both paths a non-empty debugToken wins over debugHost.
 */
package com.dianping.picassocontroller.debug;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.picasso.PicassoManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.metrics.traffic.reflection.OkHttp3Wrapper;
import com.sankuai.waimai.trafficlimiter.injection.InjectionHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PicassoDebugService {

    /**
     * Content type for both upload bodies.
     */
    private static final MediaType formMediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    public OkHttpClient defaultClient;
    /**
     * Used only while debugToken is empty; fetchConfig appends ":7777" and uploadLog appends
     * ":7776".
     */
    public static String debugHost = "http://192.168.199.201";
    /**
     * Empty by default, so polling and uploads go to debugHost until a token is assigned.
     */
    public static String debugToken = "";
    /**
     * Emits one ButtonAdapter per parsed poll reply, from OkHttp's callback thread rather than the
     * main thread.
     */
    public rx.subjects.PublishSubject<Object> subject;

    /**
     * PicassoDebugSubscriber reads this to decide whether to upload view models and errors.
     */
    public boolean debugMode;

    /**
     * Set by startDebug and checked by fetchConfig and uploadLog; clearing it ends polling once
     * the request in flight returns.
     */
    public boolean enabled;
    static final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setPrettyPrinting().create();

    private static PicassoDebugService instance;

    /**
     * The context is used only by the call that creates the instance; later calls ignore their
     * argument.
     */
    public static PicassoDebugService getInstance(final Context context) {
        if (instance == null) {
            synchronized (PicassoDebugService.class) {
                if (instance == null) {
                    instance = new PicassoDebugService(context);
                }
            }
        }
        return instance;
    }

    public OkHttpClient httpClient;

    /**
     * httpClient, used for polling, carries the two injected interceptors and zero timeouts, which
     * OkHttp treats as no timeout, so a poll may wait indefinitely; defaultClient, used for
     * uploads, has neither.
     */
    private PicassoDebugService(final Context context) {
        subject = rx.subjects.PublishSubject.create();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        InjectionHelper.addOkHttp3Interceptor(builder);
        OkHttp3Wrapper.addInterceptorToBuilder(builder);
        httpClient = builder
                .connectTimeout(0, TimeUnit.MINUTES)
                .readTimeout(0, TimeUnit.MINUTES)
                .writeTimeout(0, TimeUnit.MINUTES)
                .build();
        defaultClient = new OkHttpClient();
    }

    /**
     * Does nothing unless PicassoManager reports debug info enabled.
     */
    public void startDebug() {
        if (!isDebugInfoEnabled())
            return;
        enabled = true;
        fetchConfig();
    }

    /**
     * Holds the most recent poll request and is replaced on every poll.
     */
    public Request request;
    private void fetchConfig() {
        // && binds tighter than ||, so this returns when debug info is off, when enabled is false,
        // or when token and host are both empty.
        if (!isDebugInfoEnabled() || !enabled || TextUtils.isEmpty(debugToken) && TextUtils.isEmpty(debugHost))
            return;
        if (!TextUtils.isEmpty(debugToken)) {
            request = new Request.Builder()
                    .url("https://appmock.example/appmockapi/netherswap/get.api?token=" + debugToken)
                    .build();
        } else {
            request = new Request.Builder()
                    .url(debugHost + ":7777")
                    .build();
        }
        // enqueue is asynchronous, so calling fetchConfig from the callbacks starts a new poll
        // rather than growing the stack; a failure retries at once with no delay.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                Log.e("Picasso_debug_service", "返回结果错误");
                fetchConfig();
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                if(response.isSuccessful()) {
                    // string() reads the whole body and closes it, so no separate close is needed
                    // on this path.
                    final String string = response.body().string();
                    new StringBuilder("返回下载结果").append(string);
                    if (!TextUtils.isEmpty(string)) {
                        try{
                            final JSONObject responseJson = new JSONObject(string);
                            String codeKey = "code", dataKey = "data";
                            JSONObject jsonObject = responseJson;
                            // optInt yields 0 when "code" is missing, which skips the unwrapping
                            // below.
                            final int code = jsonObject.optInt(codeKey);
                            new StringBuilder("code = ").append(code);
                            // a code of 1 means the payload is nested in the data field
                            if (code == 1) {
                                // getString throws if "data" is missing; the catch below swallows
                                // it, so nothing is emitted but polling continues.
                                final String data = jsonObject.getString(dataKey);
                                new StringBuilder("data = ").append(data);
                                // An empty "data" leaves jsonObject as the top-level reply.
                                if (!TextUtils.isEmpty(data)) {
                                    jsonObject = new JSONObject(data);
                                }
                            }

                            final ButtonAdapter buttonAdapter = new ButtonAdapter();
                            // optString gives "" for a missing key, so an adapter is emitted even
                            // when neither field is present.
                            buttonAdapter.layoutFileName = jsonObject.optString("layoutFileName");
                            buttonAdapter.content = jsonObject.optString("content");
                            subject.onNext(buttonAdapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // An unsuccessful response is closed without being read, then polling
                    // continues below.
                    response.close();
                }
                // keep polling
                fetchConfig();
            }
        });

    }

    public void uploadLogWithCode(final String msg, int code) {
        // For example, code 0 is sent as the type string "0".
        uploadLog(msg, String.valueOf(code));
    }

    @Deprecated
    public void uploadLog(final String msg, final String code) {
        // The same gates as fetchConfig, plus an empty message is dropped.
        if (!isDebugInfoEnabled() || !enabled) {
            return;
        }
        if (TextUtils.isEmpty(msg))
            return;

        if (TextUtils.isEmpty(debugToken) && TextUtils.isEmpty(debugHost))
            return;

        Request request;
        if (!TextUtils.isEmpty(debugToken)) {
            String body;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", code);
                jsonObject.put("message", msg);
                // For example, type "2" and message "x" give token=<token>&data= followed by
                // the URL-encoded {"type":"2","message":"x"}.
                body = "token=" + debugToken + "&data=" + URLEncoder.encode(jsonObject.toString(), "UTF-8");
            } catch (JSONException | UnsupportedEncodingException e) {
                e.printStackTrace();
                // An encoding failure leaves the body empty, but the POST is still sent.
                body = "";
            }
            request = new Request.Builder().url("https://appmock.example/appmockapi/netherswap/putback.api").method("POST", RequestBody.create(formMediaType, body)).build();
        } else {
            // Without a token the type travels in a "type" header and the raw message is the body,
            // not URL-encoded.
            request = new Request.Builder().url(debugHost + ":7776").header("type", code).method("POST", RequestBody.create(formMediaType, msg)).build();
        }
        // The upload is fire-and-forget: a failure is only logged, and nothing is retried.
        this.defaultClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(final Call call, final IOException e) {
                Log.e("Picasso_debug_service", "上传结果失败");
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                response.close();
            }
        });
    }


    /**
     * Read afresh on each call, so switching debug info off stops polling at the next fetchConfig.
     */
    public boolean isDebugInfoEnabled() {
        return PicassoManager.getDebugInfo();
    }

}

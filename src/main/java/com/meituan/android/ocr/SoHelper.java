/*
 * Collects the pieces used to fetch a file over HTTP. SoHelper and PayInRetrofitClient are lazily
 * created singletons. The client builds its Retrofit once, on an OkHttp 2 client with two added
 * interceptors and 60-second timeouts. That Retrofit can turn SoDownLoadService into a service
 * whose downloadFile streams a body from a full URL. RetrofitListenerAdapter supplies empty
 * handlers for state and progress updates.
 */
package com.meituan.android.ocr;

import android.support.annotation.NonNull;

import com.meituan.android.paybase.retrofit.RetrofitCallback;
import com.meituan.android.paybase.retrofit.RetrofitClient;
import com.meituan.metrics.traffic.reflection.OkHttp2Wrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Streaming;
import com.sankuai.meituan.retrofit2.http.Url;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.waimai.trafficlimiter.injection.InjectionHelper;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class SoHelper {
    public static ChangeQuickRedirect redirectPatch;
    /**
     * volatile makes the double-checked creation in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile SoHelper instance;

    public static SoHelper getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (SoHelper) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "");
        }
        // The unlocked check skips the lock once the instance exists; the second check inside the
        // lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (SoHelper.class) {
                if (instance == null) {
                    instance = new SoHelper();
                }
            }
        }
        return instance;
    }

    public interface SoDownLoadService {
        @GET
        @Streaming
        Call<ResponseBody> downloadFile(@Url String str);
    }

    public static class PayInRetrofitClient extends RetrofitClient {
        public static ChangeQuickRedirect redirectPatch;
        private static volatile PayInRetrofitClient instance;
        /**
         * Built on the first getRetrofit call and returned unchanged afterwards.
         */
        private Retrofit retrofit;

        public static PayInRetrofitClient getInstance() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = redirectPatch;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
                return (PayInRetrofitClient) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "");
            }
            if (instance == null) {
                synchronized (PayInRetrofitClient.class) {
                    if (instance == null) {
                        instance = new PayInRetrofitClient();
                    }
                }
            }
            return instance;
        }

        @Override
        public final Retrofit getRetrofit() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = redirectPatch;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (Retrofit) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            }
            if (this.retrofit == null) {
                // Relative paths resolve against this base; an absolute URL given through @Url
                // replaces it.
                Retrofit.Builder builder = new Retrofit.Builder().baseUrl("http://pay-in.example/payorder/");
                Object[] factoryArgs = new Object[0];
                ChangeQuickRedirect factoryRedirect = redirectPatch;
                RawCall.Factory factory;
                // The call factory is a separate patch point: the redirect may supply it while the
                // Retrofit is still built and cached here.
                if (PatchProxy.isSupport(factoryArgs, this, factoryRedirect, false, "", 4611686018427387904L)) {
                    factory = (RawCall.Factory) PatchProxy.accessDispatch(factoryArgs, this, factoryRedirect, false, "");
                } else {
                    OkHttpClient okHttpClient = new OkHttpClient();
                    // Two interceptors are added before the client is wrapped, one through
                    // InjectionHelper and one through OkHttp2Wrapper.
                    InjectionHelper.addOkHttp2Interceptor(okHttpClient);
                    OkHttp2Wrapper.addInterceptorToClient(okHttpClient);
                    okHttpClient.setConnectTimeout(60L, TimeUnit.SECONDS);
                    okHttpClient.setReadTimeout(60L, TimeUnit.SECONDS);
                    okHttpClient.setWriteTimeout(60L, TimeUnit.SECONDS);
                    factory = OkHttpCallFactory.create(okHttpClient);
                }
                this.retrofit = builder.callFactory(factory).build();
            }
            return this.retrofit;
        }

        @Override
        public final boolean handleError(@NonNull RetrofitCallback callback, Exception exc) {
            // Takes no action on the exception and reports false in every case.
            return false;
        }
    }

    /**
     * The two handlers are final no-ops, so subclasses implement only the rest of RetrofitCallback
     * and cannot react to state or progress changes.
     */
    public static abstract class RetrofitListenerAdapter implements RetrofitCallback {
        @Override
        public final void onStateChanged(int i) {
        }

        @Override
        public final void onProgress(int i) {
        }
    }
}

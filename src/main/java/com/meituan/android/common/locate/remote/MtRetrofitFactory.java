package com.meituan.android.common.locate.remote;

import com.meituan.android.singleton.CallFactoryProvider;
import com.sankuai.meituan.retrofit2.Retrofit;

/**
 * The locate SDK's retrofit for its HTTPS servers, over the app's call factory.
 */
public final class MtRetrofitFactory {

    /** Base URL of the locate servers (trace, log upload); a run or a test may point it elsewhere. */
    public static volatile String baseUrl = "https://trace-api.example/";

    /** Base URL of the network locate server; a run or a test may point it elsewhere. */
    public static volatile String locateBaseUrl = "https://api.example/";

    private MtRetrofitFactory() {
    }

    public static Retrofit getMtHttpsRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callFactory(CallFactoryProvider.getCallFactory("oknv"))
                .build();
    }

    public static Retrofit getMtLocateHttpsRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(locateBaseUrl)
                .callFactory(CallFactoryProvider.getCallFactory("oknv"))
                .build();
    }
}

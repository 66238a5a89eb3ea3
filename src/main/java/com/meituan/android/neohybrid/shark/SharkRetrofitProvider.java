/*
 * Lazily builds one shared Retrofit on the first getRetrofit call and returns that same instance
 * afterwards. It routes calls through the shared SharkCallFactory.
 */
package com.meituan.android.neohybrid.shark;

import com.meituan.android.neohybrid.NeoHybrid;
import com.sankuai.meituan.retrofit2.Retrofit;

/**
 * Description: retrofit类
 */

public class SharkRetrofitProvider {
    private static volatile Retrofit retrofit;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (SharkRetrofitProvider.class) {
                if (retrofit == null) {
                    // The server URL is read only here, so later changes to it are not picked up.
                    retrofit = new Retrofit.Builder()
                            .baseUrl(NeoHybrid.getServerUrl())
                            .callFactory(SharkCallFactory.getInstance())
                            .build();
                }
            }
        }
        return retrofit;
    }
}

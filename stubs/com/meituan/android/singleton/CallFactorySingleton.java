// Stand-in for the maker's singleton library: the app-wide HTTP call factory for the retrofit
// fork, handing on to one OkHttp 3 client.
package com.meituan.android.singleton;

import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import okhttp3.OkHttpClient;

public class CallFactorySingleton {

    private static volatile RawCall.Factory instance;

    public static RawCall.Factory getInstance() {
        if (instance == null) {
            synchronized (CallFactorySingleton.class) {
                if (instance == null) {
                    instance = OkHttpCallFactory.create(new OkHttpClient());
                }
            }
        }
        return instance;
    }
}

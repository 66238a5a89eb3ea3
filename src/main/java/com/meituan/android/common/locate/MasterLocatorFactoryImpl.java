package com.meituan.android.common.locate;

import android.content.Context;

import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import okhttp3.OkHttpClient;

/**
 * Makes the app's locator with its locate-server settings (client, call factory, interceptor,
 * key, city and region: 0 domestic, 1 abroad).
 */
public class MasterLocatorFactoryImpl {

    public MasterLocator createMasterLocator(Context context, OkHttpClient client, RawCall.Factory callFactory,
                                             Interceptor interceptor, String locatorKey, int cityId, int region) {
        return new MasterLocator(context, client, callFactory, interceptor, locatorKey, cityId, region);
    }
}

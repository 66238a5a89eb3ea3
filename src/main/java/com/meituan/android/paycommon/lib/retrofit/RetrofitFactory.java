package com.meituan.android.paycommon.lib.retrofit;

import com.meituan.android.paybase.encrypt.EncryptConverterFactory;
import com.meituan.android.paybase.encrypt.EncryptInterceptor;
import com.meituan.android.paybase.net.interceptor.CommonParamInterceptor;
import com.meituan.android.paybase.net.interceptor.HeaderInterceptor;
import com.meituan.android.paybase.net.interceptor.ResponseInterceptor;
import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;

/**
 * Holds one shared Retrofit client configured from ConfigManager, for its current pay host.
 */
public final class RetrofitFactory {
    public static ChangeQuickRedirect patchRedirect;
    private static volatile Retrofit retrofit;
    private static volatile String retrofitBaseUrl;

    /** The pay services' maker, under the name some pages use. */
    public static PayRetrofit getInstance() {
        return PayRetrofit.getInstance();
    }

    public static Retrofit getRetrofit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b5e3bb63183dddb8a400b52de7146e08", 4611686018427387904L)) {
            return (Retrofit) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b5e3bb63183dddb8a400b52de7146e08");
        }
        // Built again when the pay host setting changes, so the requests always go to the current
        // server. Interceptors run in the order added, with EncryptInterceptor last. It gets its key
        // from ServiceKeyProvider on demand, not at build time.
        String baseUrl = ConfigManager.getInstance().getBaseUrl();
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            synchronized (RetrofitFactory.class) {
                if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
                    retrofit = new Retrofit.Builder().baseUrl(baseUrl).callFactory(CallFactoryProvider.getCallFactory()).addConverterFactory(new EncryptConverterFactory(ConfigManager.getInstance().encryptConfig, true)).addInterceptor(new CommonParamInterceptor()).addInterceptor(new HeaderInterceptor()).addInterceptor(new ResponseInterceptor()).addInterceptor(new EncryptInterceptor(ConfigManager.getInstance().encryptConfig, ServiceKeyProvider.getInstance())).build();
                    retrofitBaseUrl = baseUrl;
                }
            }
        }
        return retrofit;
    }

    /**
     * Not cached: each call reads ConfigManager again.
     */
    public static String getAppKey() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return (String) (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ebd8d29e10a4641052c9671381fe7709", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ebd8d29e10a4641052c9671381fe7709") : ConfigManager.getInstance().getAppKey());
    }
}

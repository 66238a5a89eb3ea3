/*
 * Holds the network helpers: a Retrofit service interface and two static holders. Each holder's
 * nested class creates its single instance when that class is first accessed, relying on JVM class
 * initialisation.
 */
package com.sankuai.ehcore.tools;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.HashMap;

/**
 * 网络请求相关类
 */
public final class RequestUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public interface RequestService {
        /**
         * Declares a GET to the relative path "skeleton/get", resolved against the Retrofit base
         * URL, with each map entry sent as a query parameter.
         */
        @GET("skeleton/get")
        Call<ResponseBody> toResponse(@QueryMap HashMap<String, String> params);
    }

    private RequestUtils() {
    }

    public static final class RequestUtilsHolder {
        private final static RequestUtils instance = new RequestUtils();

        public static RequestUtils getInstance() {
            return instance;
        }
    }

    /**
     * Its retrofit field starts null, and one instance of it is shared by every caller of
     * HolderInstance.getInstance.
     */
    public static final class RetrofitHolder {

        private RetrofitHolder() {

        }

        public static ChangeQuickRedirect changeQuickRedirect;
        public Retrofit retrofit;

        public static final class HolderInstance {
            private final static RetrofitHolder instance = new RetrofitHolder();

            public static RetrofitHolder getInstance() {
                return instance;
            }
        }

    }
}

/*
 * Static entry points that attach a limiting interceptor to Apache HttpClient, the nvnetwork
 * service builder, OkHttp 2 clients and OkHttp 3 builders, and that replace URL.openConnection.
 * Each method takes Object and casts it, so an argument of another type throws ClassCastException.
 * Each call builds a fresh interceptor that reads the singleton's limiter at that moment.
 */
package com.sankuai.waimai.trafficlimiter.injection;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.impl.client.DefaultHttpClient;

public final class InjectionHelper {

    //ApacheHttpClient
    public static void addApacheInterceptor(Object interceptors) {
        ((DefaultHttpClient) interceptors).addRequestInterceptor(new HttpClientInterceptor());
    }

    //NvNetwork
    public static void addNetworkServiceInterceptor(Object builder) {
        ((NVDefaultNetworkService.Builder) builder).addInterceptor(new NetworkServiceInterceptor());
    }

    //Okhttp2
    public static void addOkHttp2Interceptor(Object builder) {
        ((OkHttpClient) builder).interceptors().add(new OkHttp2Interceptor());
    }

    //Okhttp3
    public static void addOkHttp3Interceptor(Object builder) {
        ((okhttp3.OkHttpClient.Builder) builder).addInterceptor(new OkHttp3Interceptor());
    }

    //UrlConnection
    public static URLConnection openConnection(URL url) throws IOException {
        // The limit is checked before opening, so an exceeded limit throws TrafficLimitException
        // and no connection is created.
        return new UrlConnectionInjector().openConnection(url);
    }

    //UrlConnection
    public static URLConnection openConnection(URL url, Proxy proxy) throws IOException {
        return new UrlConnectionInjector().openConnection(url, proxy);
    }

}

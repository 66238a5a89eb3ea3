/*
 * Downloads a URL into a file over OkHttp3, choosing between two lazily built shared clients. The
 * two-argument downloadFile delegates with trustAllCert false. The three-argument form picks
 * getPlainClient or getTrustAllClient, runs the request synchronously on the calling thread, and
 * streams a successful body into the target file through StreamUtils. Each client is created once,
 * under the class lock with double-checked locking on a volatile field, and reused by all later
 * calls. Only the trust-all client gets the interceptors from InjectionHelper and OkHttp3Wrapper;
 * the plain client is a default OkHttpClient.
 */
package com.meituan.android.mrn.utils;

import android.text.TextUtils;

import com.meituan.metrics.traffic.reflection.OkHttp3Wrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.trafficlimiter.injection.InjectionHelper;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.platform.Platform;

public final class HttpDownloader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built on the first call with trustAllCert true. It is volatile so that the unlocked first
     * check in getTrustAllClient sees a fully built client.
     */
    private static volatile OkHttpClient trustAllClient;
    /**
     * Same lazy scheme as trustAllClient, used when trustAllCert is false.
     */
    private static volatile OkHttpClient plainClient;

    private static OkHttpClient getTrustAllClient() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "73d3796aceb503580ca9ec92b82f156b", 4611686018427387904L)) {
            return (OkHttpClient) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "73d3796aceb503580ca9ec92b82f156b");
        }
        // The outer check avoids taking the lock on every call. The inner check stops two racing
        // threads from each building a client.
        if (trustAllClient == null) {
            synchronized (HttpDownloader.class) {
                if (trustAllClient == null) {
                    trustAllClient = buildTrustAllClient();
                }
            }
        }
        return trustAllClient;
    }

    private static OkHttpClient getPlainClient() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3ac4330372ec5cfb12f0e5c8fb66adfb", 4611686018427387904L)) {
            return (OkHttpClient) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3ac4330372ec5cfb12f0e5c8fb66adfb");
        }
        if (plainClient == null) {
            synchronized (HttpDownloader.class) {
                if (plainClient == null) {
                    plainClient = new OkHttpClient();
                }
            }
        }
        return plainClient;
    }

    // Builds a client that accepts any server certificate and any host name
    private static OkHttpClient buildTrustAllClient() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2e361433641c43aa6f9576c4428e740f", 4611686018427387904L)) {
            return (OkHttpClient) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2e361433641c43aa6f9576c4428e740f");
        }
        try {
            TrustManager[] trustAllCerts = {new X509TrustManager() {
                @Override // javax.net.ssl.X509TrustManager
                public final void checkClientTrusted(X509Certificate[] x509CertificateArr, String str) {
                }

                @Override // javax.net.ssl.X509TrustManager
                public final void checkServerTrusted(X509Certificate[] x509CertificateArr, String str) {
                }

                @Override // javax.net.ssl.X509TrustManager
                public final X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }};
            // The context gets the single trust manager above, no key managers, and a fresh
            // SecureRandom, so no client certificate is offered.
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAllCerts, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The interceptors are added before build(), so every call through this client passes
            // through them.
            InjectionHelper.addOkHttp3Interceptor(builder);
            OkHttp3Wrapper.addInterceptorToBuilder(builder);
            if (sslSocketFactory != null) {
                // OkHttp is given the same trust manager object that initialised the SSLContext,
                // so the factory and trust manager match.
                X509TrustManager trustManager = (X509TrustManager) trustAllCerts[0];
                if (trustManager != null) {
                    builder.sslSocketFactory(sslSocketFactory, trustManager);
                    builder.hostnameVerifier(new HostnameVerifier() {
                        @Override // javax.net.ssl.HostnameVerifier
                        public final boolean verify(String str, SSLSession sSLSession) {
                            return true;
                        }
                    });
                    return builder.build();
                }
                throw new IllegalStateException("Unable to extract the trust manager on " + Platform.get() + ", sslSocketFactory is " + sslSocketFactory.getClass());
            }
            throw new NullPointerException("sslSocketFactory == null");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void downloadFile(String url, File targetFile) throws IOException {
        Object[] objArr = {url, targetFile};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a3a212e53c9bded7641537e6c6ac057e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a3a212e53c9bded7641537e6c6ac057e");
        } else {
            // This form always uses the plain client.
            downloadFile(url, targetFile, false);
        }
    }

    public static void downloadFile(String url, File targetFile, boolean trustAllCert) throws IOException {
        Object[] objArr = {url, targetFile, trustAllCert ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "cc88d6970ab38629e007bbfe792ac2ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "cc88d6970ab38629e007bbfe792ac2ea");
        } else if (TextUtils.isEmpty(url) || targetFile == null) {
        } else {
            // This is reached only with a non-empty URL and a non-null target; otherwise the
            // method returns without downloading or throwing.
            OkHttpClient client = trustAllCert ? getTrustAllClient() : getPlainClient();
            // execute() blocks on the calling thread, and network failures reach the caller as
            // IOException.
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            // A non-2xx status such as 404 closes the response to release the connection and
            // throws IOException carrying the code, leaving targetFile untouched.
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected response code " + response.code());
            }
            // The successful body is streamed into targetFile by StreamUtils.copyStream, rather
            // than being read into memory here first.
            StreamUtils.copyStream(response.body().byteStream(), targetFile);
        }
    }
}

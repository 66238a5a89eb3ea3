/*
 * Sends each outgoing OkHttp request to a fixed mock host while WebResourceFetcher.mockEnabled is
 * set, and passes it through unchanged otherwise. The original host and scheme, and the port when
 * it is needed, travel in MK* headers along with a fixed tunnel type and app id. A uuid query
 * parameter is added before the host is swapped, so the mock host receives it.
 */
package com.sankuai.meituan.android.knb.http;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.UuidProvider;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Redirects requests to the mock server when mocking is enabled, keeping the original target in headers.
 */
public final class MockHostInterceptor implements Interceptor {

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        if (PatchProxy.isSupport(new Object[]{chain}, this, patchRedirect, false, "30495f5df8ec0fbdd8f7266962593185", 4611686018427387904L)) {
            return (Response) PatchProxy.accessDispatch(new Object[]{chain}, this, patchRedirect, false, "30495f5df8ec0fbdd8f7266962593185");
        }
        Response response;
        Request request = chain.request();
        if (WebResourceFetcher.mockEnabled) {
            // url still carries the original host, so the MKOriginHost and MKScheme headers read
            // the real target from it rather than from the mock host.
            HttpUrl url = request.httpUrl().newBuilder().addQueryParameter("uuid", UuidProvider.getInstance().getUuid()).build();
            HttpUrl.Builder urlBuilder = url.newBuilder().host("appmock.example");
            Request.Builder requestBuilder = request.newBuilder().url(urlBuilder.build()).header("MKOriginHost", url.host()).header("MKScheme", url.scheme()).header("MKTunnelType", "http").header("MKAppID", "10");
            // MKOriginPort is sent only when the port differs from the scheme's default port.
            if (url.port() != HttpUrl.defaultPort(url.scheme())) {
                requestBuilder.header("MKOriginPort", "" + url.port());
            }
            // The match is a substring test on the whole URL, including the query. The union id
            // header is left out when the uuid is empty.
            if (url.url().toString().contains("report.example")) {
                String unionId = UuidProvider.getInstance().getUuid();
                if (!TextUtils.isEmpty(unionId)) {
                    requestBuilder.header("mkunionid", unionId);
                }
            }
            response = chain.proceed(requestBuilder.build());
        } else {
            response = chain.proceed(request);
        }
        return response;
    }
}

/*
 * In debug builds with the stored mock switch on, reroutes each request to the mock host,
 * appending the uuid as a query parameter and carrying the original host, scheme and any
 * non-default port in headers so the real target stays identifiable; otherwise the request passes
 * through untouched.
 */
package com.sankuai.waimai.platform.net.interceptor.okhttp;

import com.meituan.android.singleton.ApplicationContextHolder;
import com.sankuai.waimai.foundation.core.AppDebug;
import com.sankuai.waimai.platform.PlatformInfo;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 使用appmock平台来进行API mock
 */
public final class MockInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // 仅在调试环境且打开了mock开关时生效
        if (AppDebug.isDebug()
                && SpUtils.getBoolean(ApplicationContextHolder.context, "shark_mock_switch", false)) {
            // 根据url构造新的请求
            HttpUrl httpUrl = request.httpUrl().newBuilder().addQueryParameter("uuid", PlatformInfo.getInstance().getUuid()).build();
            // Only the host changes; the scheme, port, path and query, including the added uuid,
            // are kept from httpUrl.
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder().host("appmock.example");
            Request.Builder requestBuilder = request.newBuilder().url(urlBuilder.build())
                    .addHeader("MKOriginHost", httpUrl.host())
                    .addHeader("MKScheme", httpUrl.scheme())// http/https
                    .addHeader("MKTunnelType", "http")
                    .addHeader("MKAppID", "10");

            // For example, https on port 8443 differs from the default 443, so MKOriginPort 8443
            // is sent, while port 443 adds no header.
            if (httpUrl.port() != HttpUrl.defaultPort(httpUrl.scheme())) {
                requestBuilder.addHeader("MKOriginPort", "" + httpUrl.port());
            }
            requestBuilder.addHeader("mkunionid", PlatformInfo.getInstance().getUuid());
            request = requestBuilder.build();
        }
        return chain.proceed(request);
    }

}

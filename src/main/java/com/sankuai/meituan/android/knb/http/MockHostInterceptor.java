package com.sankuai.meituan.android.knb.http;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.UuidProvider;
import com.squareup.okhttp.aa;
import com.squareup.okhttp.s;
import com.squareup.okhttp.t;
import com.squareup.okhttp.y;

import java.io.IOException;

/**
 * Redirects requests to the mock server when mocking is enabled, keeping the original target in headers.
 */
public final class MockHostInterceptor implements t {

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final aa intercept(t.a chain) throws IOException {
        if (PatchProxy.isSupport(new Object[]{chain}, this, patchRedirect, false, "30495f5df8ec0fbdd8f7266962593185", 4611686018427387904L)) {
            return (aa) PatchProxy.accessDispatch(new Object[]{chain}, this, patchRedirect, false, "30495f5df8ec0fbdd8f7266962593185");
        }
        aa response;
        y request = chain.a();
        // With mocking off, the request passes on unchanged.
        if (WebResourceFetcher.mockEnabled) {
            // The uuid is added to a copy that keeps the original host. urlBuilder is a separate
            // builder, so the MK headers still describe the original target.
            s url = request.a.i().b("uuid", UuidProvider.getInstance().getUuid()).b();
            s.a urlBuilder = url.i().a("appmock.example");
            y.a requestBuilder = request.h().a(urlBuilder.b()).b("MKOriginHost", url.b).b("MKScheme", url.a_5).b("MKTunnelType", "http").b("MKAppID", "10");
            // MKOriginPort is sent only when the port differs from the value s.a returns for the
            // scheme.
            if (url.c != s.a(url.a_5)) {
                requestBuilder.b("MKOriginPort", "" + url.c);
            }
            // The URL check uses the uuid-tagged URL. Its original host is kept, not the mock
            // host.
            if (url.a().toString().contains("report.example")) {
                String unionId = UuidProvider.getInstance().getUuid();
                if (!TextUtils.isEmpty(unionId)) {
                    requestBuilder.b("mkunionid", unionId);
                }
            }
            response = chain.a(requestBuilder.a());
        } else {
            response = chain.a(request);
        }
        return response;
    }
}

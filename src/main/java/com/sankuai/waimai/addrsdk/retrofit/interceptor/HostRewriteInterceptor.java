/*
 * Rewrites the host of each outgoing request to a configured host, then passes the request down
 * the interceptor chain. The configured host comes from the "key_host" entry of the
 * "waimai_addrsdk" preference store, opened with AppContextHolder.appContext. When that entry is
 * empty, a built-in default host is used instead. HostConfigRedirect's patchRedirect can supply
 * the host in place of the preference read. Requests with an empty or unparseable URL, or whose
 * host already matches, go through unchanged.
 */
package com.sankuai.waimai.addrsdk.retrofit.interceptor;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.HttpUrl;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;
import com.sankuai.waimai.addrsdk.utils.AppContextHolder;
import com.sankuai.waimai.addrsdk.utils.HostConfigRedirect;
import com.sankuai.waimai.addrsdk.utils.PrefsStore;

import java.io.IOException;

public final class HostRewriteInterceptor implements Interceptor {
    public static ChangeQuickRedirect patchRedirect;

    // Sends the request to the configured host when it differs from the request's own host.
    @Override
    public final RawResponse intercept(Chain chain) throws IOException {
        Object[] args = {chain};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a replacement is registered on patchRedirect, its dispatched response is returned
        // and none of the logic below runs.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a16dc86e0650356142e75b2161e0ba69", 4611686018427387904L)) {
            return (RawResponse) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a16dc86e0650356142e75b2161e0ba69");
        }
        Request request = chain.request();
        String urlString = request.url();
        if (!TextUtils.isEmpty(urlString)) {
            HttpUrl url = HttpUrl.parse(urlString);
            if (url != null) {
                String host = url.host();
                Object[] hostArgs = new Object[0];
                ChangeQuickRedirect hostRedirect = HostConfigRedirect.patchRedirect;
                String hostConfig;
                // The host lookup checks HostConfigRedirect's field, so a replacement registered
                // there provides hostConfig directly and skips the preference read.
                if (PatchProxy.isSupport(hostArgs, null, hostRedirect, true, "60bc269da3ccce7b09a0f7ee791344ae", 4611686018427387904L)) {
                    hostConfig = (String) PatchProxy.accessDispatch(hostArgs, null, hostRedirect, true, "60bc269da3ccce7b09a0f7ee791344ae");
                } else {
                    // The preference is read again on every request, so a newly stored host
                    // applies from the next call onward.
                    hostConfig = new PrefsStore(AppContextHolder.appContext, "waimai_addrsdk").getString("key_host");
                    if (TextUtils.isEmpty(hostConfig)) {
                        // Because of this fallback, hostConfig is never empty on the preference
                        // path; the emptiness check below matters only for a redirected value.
                        hostConfig = "address-api.example";
                    }
                }
                // No rewrite when either host is empty or the configured value equals the
                // request host.
                if (!(TextUtils.isEmpty(host) || TextUtils.isEmpty(hostConfig) || hostConfig.equals(host))) {
                    Request.Builder newBuilder = request.newBuilder();
                    Request rewritten;
                    try {
                        // The test host is reached over plain http.
                        if (hostConfig.equals("address-api.test.example")) {
                            // Only scheme and host are changed; newBuilder keeps the original path
                            // and query.
                            rewritten = newBuilder.url(url.newBuilder().scheme("http").host(hostConfig).build().toString()).build();
                        } else {
                            rewritten = newBuilder.url(url.newBuilder().host(hostConfig).build().toString()).build();
                        }
                    } catch (Exception unused) {
                        // If the new URL cannot be built, for example because the configured value
                        // is not a valid host, the original request is sent instead of failing the
                        // call.
                        return chain.proceed(request);
                    }
                    return chain.proceed(rewritten);
                }
            }
        }
        // Reached when the URL is empty or cannot be parsed, or no rewrite is needed.
        return chain.proceed(request);
    }
}

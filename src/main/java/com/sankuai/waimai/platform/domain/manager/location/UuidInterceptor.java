/*
 * Appends the device uuid from PlatformInfo as a uuid query parameter to each request that passes
 * through the chain, then forwards the rewritten request. LocationLoadManager creates a new
 * instance for each loader and gives it to the master locator.
 */
package com.sankuai.waimai.platform.domain.manager.location;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.HttpUrl;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;
import com.sankuai.waimai.platform.PlatformInfo;

import java.io.IOException;

public final class UuidInterceptor implements Interceptor {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Invoked to intercept a {@code Request} and return the response.  Implementations should call
     * {@link com.sankuai.meituan.retrofit2.Interceptor.Chain#proceed(com.sankuai.meituan.retrofit2.Request)}
     * with a new {@code Request} exactly once.
     */
    @Override
    public final RawResponse intercept(Chain chain) throws IOException {
        Object[] objArr = {chain};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "111947a50075d3af36e61b1634448cc5", 4611686018427387904L)) {
            return (RawResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "111947a50075d3af36e61b1634448cc5");
        }
        // The request URL is a string here. It is parsed into an HttpUrl to add the parameter and
        // converted back with toString for the new request.
        Request original = chain.request();
        HttpUrl originalHttpUrl = HttpUrl.parse(original.url());
        HttpUrl.Builder builderHttpUrl = originalHttpUrl.newBuilder();
        // The uuid is read on every call, so a changed PlatformInfo value shows up in the next
        // request.
        builderHttpUrl.addQueryParameter("uuid", PlatformInfo.getInstance().getUuid());
        HttpUrl modifiedUrl = builderHttpUrl.build();
        Request modified = original.newBuilder()
                .url(modifiedUrl.toString())
                .build();
        // proceed is called exactly once, with the modified request, and its response is returned
        // unchanged.
        return chain.proceed(modified);
    }
}

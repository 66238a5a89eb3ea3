package com.sankuai.waimai.platform.capacity.network.cdn;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * The CDN step of a download client: requests go out as they are (no CDN host is set here).
 */
public final class CdnEntry implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}

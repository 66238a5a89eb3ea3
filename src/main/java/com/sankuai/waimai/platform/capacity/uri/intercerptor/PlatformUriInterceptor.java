package com.sankuai.waimai.platform.capacity.uri.intercerptor;

import android.support.annotation.NonNull;

import com.sankuai.waimai.router.core.UriInterceptor;
import com.sankuai.waimai.router.core.g;
import com.sankuai.waimai.router.core.j;

/**
 * The interceptor the generated route tables put on the coupon pages. Nothing in the first commit
 * says what it checks, so it lets each request go on to its page.
 */
public class PlatformUriInterceptor implements UriInterceptor {

    @Override
    public void a(@NonNull j request, @NonNull g callback) {
        callback.a();
    }
}

// Stand-in for the maker's page router (com.sankuai.waimai.router), written from its callers; obfuscated names kept.
// h: a handler. b(request, callback) asks a(request) whether it applies, runs its interceptors,
// then a(request, callback); a handler that does not apply passes the request on.
package com.sankuai.waimai.router.core;

import java.util.ArrayList;
import java.util.List;

public abstract class h {

    private final List<i> interceptors = new ArrayList<>();

    public h addInterceptor(i interceptor) {
        if (interceptor != null) {
            interceptors.add(interceptor);
        }
        return this;
    }

    public void b(final j request, final g callback) {
        if (!a(request)) {
            callback.a();
            return;
        }
        intercept(request, callback, 0);
    }

    private void intercept(final j request, final g callback, final int index) {
        if (index >= interceptors.size()) {
            a(request, callback);
            return;
        }
        interceptors.get(index).a(request, new g() {
            @Override
            public void a() {
                intercept(request, callback, index + 1);
            }

            @Override
            public void a(int resultCode) {
                callback.a(resultCode);
            }
        });
    }

    /** Whether this handler applies to the request. */
    public abstract boolean a(j request);

    /** Handles the request and answers through the callback. */
    public abstract void a(j request, g callback);
}

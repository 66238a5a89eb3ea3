package com.meituan.android.neohybrid.shark;

import com.dianping.nvnetwork.k;
import com.dianping.nvnetwork.l;
import com.meituan.android.neohybrid.report.ErrorReporter;

/**
 * Description: 超时拦截器
 */

public final class TimeoutInterceptor implements l {

    @Override
    public final rx.d<k> intercept(l.a chain) {
        try {
            // rebuild the request with a 10000 ms timeout
            return chain.a(chain.a().a().timeout(10000).build());
        } catch (Exception e) {
            ErrorReporter.reportException(e, "SharkTimeoutInterceptor_intercept", null);
            // A failure is reported, then returned as a result built with -1 and the exception, so
            // it doesn't propagate.
            return rx.d.a(new k.a().a(-1).a(e).a());
        }
    }

}

/*
 * Interceptor for the nvnetwork service, whose chain returns an Observable of responses instead of
 * a response.
 */
package com.sankuai.waimai.trafficlimiter.injection;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Interceptor;
import com.dianping.nvnetwork.Response2;

import rx.Observable;

public final class NetworkServiceInterceptor extends BaseInjector implements Interceptor {

    @Override
    public final Observable<Response2> intercept(Interceptor.Chain chain) {
        Request request = chain.request();
        String url = request.url();
        // Uses isExceeded rather than checkLimit because the failure must travel through the
        // returned Observable, which errors on subscription; the request is then never passed on.
        if (limiter.isExceeded(url)) {
            return Observable.create(new ErrorOnSubscribe(this));
        } else {
            return chain.proceed(request);
        }
    }

}

package com.sankuai.waimai.trafficlimiter.injection;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.k;
import com.dianping.nvnetwork.l;

import rx.Observable;

public final class NetworkServiceInterceptor extends BaseInjector implements l {

    @Override
    public final Observable<k> intercept(a chain) {
        Request request = chain.a();
        String url = request.c().toString();
        // This client works with Observables, so an over-limit request becomes an error stream
        // instead of a thrown exception.
        if (limiter.isExceeded(url)) {
            return Observable.a(new ErrorOnSubscribe(this));
        } else {
            return chain.a(request);
        }
    }

}

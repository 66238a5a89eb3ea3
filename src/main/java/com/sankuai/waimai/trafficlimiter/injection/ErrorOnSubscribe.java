/*
 * Observable source that, on each subscription, immediately signals a TrafficLimitException
 * through onError without emitting any item.
 */
package com.sankuai.waimai.trafficlimiter.injection;

import com.sankuai.waimai.trafficlimiter.exception.TrafficLimitException;

import rx.Observable;
import rx.Subscriber;

public final class ErrorOnSubscribe implements Observable.OnSubscribe {

    private final NetworkServiceInterceptor interceptor;

    public ErrorOnSubscribe(NetworkServiceInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public final void call(Object o) {
        // Raw OnSubscribe, so the subscriber arrives as Object and must be cast.
        Subscriber subscriber = (Subscriber) o;
        subscriber.onError(new TrafficLimitException());
    }
}

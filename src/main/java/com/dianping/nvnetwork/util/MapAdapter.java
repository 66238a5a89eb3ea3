package com.dianping.nvnetwork.util;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The network library's event bus: a posted event reaches every subscriber of its type.
 */
public final class MapAdapter {

    private static final MapAdapter INSTANCE = new MapAdapter();

    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static MapAdapter getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        return bus.ofType(type);
    }
}

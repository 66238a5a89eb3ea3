package com.meituan.passport.plugins;

import com.meituan.robust.ChangeQuickRedirect;

import rx.Observable;
import rx.Subscriber;

/** Tells each subscriber the cached plug-in's fingerprint. */
public final class CachedSourceProvider implements Observable.OnSubscribe<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CachedPlugin plugin;

    public CachedSourceProvider(CachedPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        subscriber.onNext(plugin.getFingerprint());
        subscriber.onCompleted();
    }
}

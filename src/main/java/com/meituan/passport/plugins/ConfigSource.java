package com.meituan.passport.plugins;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.uuid.UuidManager;

import java.util.concurrent.Callable;

import rx.Observable;

/** The device's uuid, which every passport request carries. */
public class ConfigSource {
    public Observable<String> getConfigObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                String uuid = UuidManager.getInstance().getUuid(AppContextHolder.context);
                return uuid == null ? "" : uuid;
            }
        });
    }
}

package com.sankuai.meituan.location.collector;

import android.content.Context;

import com.meituan.android.singleton.AppContextHolder;

/**
 * The location collector's entry: the context its providers work in. Nothing in the first commit
 * starts the collector (see the README).
 */
public final class LocationCollector {

    private LocationCollector() {
    }

    /** The application's context. */
    public static Context getMyContext() {
        return AppContextHolder.context;
    }
}

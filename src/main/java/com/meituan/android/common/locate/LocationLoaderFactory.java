package com.meituan.android.common.locate;

import android.content.Context;
import android.os.Looper;
import android.support.v4.content.Loader;

import com.meituan.android.common.locate.loader.LoadConfigImpl;

/**
 * Makes loaders that deliver locations.
 */
public interface LocationLoaderFactory {

    /** How a loader delivers: normal (one fix or the timeout), or repeatedly (timer). */
    enum LoadStrategy {
        normal, refresh, useCache, instant, timer
    }

    Loader<MtLocation> createMtLocationLoader(Context context, LoadStrategy strategy, LoadConfigImpl config, Looper looper);
}

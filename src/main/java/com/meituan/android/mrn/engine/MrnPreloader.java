package com.meituan.android.mrn.engine;

import android.content.Context;

import java.util.Collections;

/**
 * Makes an engine for a bundle ahead of its page, so that the page finds it ready.
 */
public final class MrnPreloader {

    private MrnPreloader() {
    }

    public static MRNEngine preload(Context context, String bundleName) {
        MRNEngine engine = EngineManager.getInstance().getEngine(bundleName);
        if (engine != null) {
            return engine;
        }
        return EngineManager.getInstance().createEngine(context.getApplicationContext(), bundleName,
                Collections.<com.facebook.react.ReactPackage>emptyList(), null);
    }
}

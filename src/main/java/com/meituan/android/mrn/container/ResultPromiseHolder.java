package com.meituan.android.mrn.container;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps the promise of a page a script opened for its result, by the page that opened it; the
 * result that page gets back answers the promise once.
 */
public final class ResultPromiseHolder {

    private static final Map<Activity, Promise> PROMISES = new WeakHashMap<>();

    private ResultPromiseHolder() {
    }

    public static synchronized void bind(Activity activity, Promise promise) {
        if (activity != null && promise != null) {
            PROMISES.put(activity, promise);
        }
    }

    /** Resolves the bound promise with {resultCode, data: the result intent's extras}. */
    public static void onActivityResult(Activity activity, int resultCode, Intent data) {
        Promise promise;
        synchronized (ResultPromiseHolder.class) {
            promise = PROMISES.remove(activity);
        }
        if (promise == null) {
            return;
        }
        WritableMap result = Arguments.createMap();
        result.putInt("resultCode", resultCode);
        result.putMap("data", data != null && data.getExtras() != null
                ? Arguments.fromBundle(data.getExtras()) : Arguments.createMap());
        promise.resolve(result);
    }
}

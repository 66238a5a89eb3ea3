package com.meituan.android.neohybrid.hybrid;

import android.content.Context;

/**
 * Renders a page before it is needed: the page loads in a background web view, which is dropped
 * when the page says it is done or after a time.
 */
public final class HybridPrefetcher {

    private HybridPrefetcher() {
    }

    public static void preRender(Context context, String url, long delayMillis) {
        HybridWebViewLoader loader = new HybridWebViewLoader(context, url, delayMillis);
        if (loader.destroyed) {
            return;
        }
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(LoadTask.create(loader), delayMillis);
    }
}

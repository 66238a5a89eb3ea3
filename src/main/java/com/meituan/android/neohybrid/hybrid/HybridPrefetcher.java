package com.meituan.android.neohybrid.hybrid;

import android.app.Activity;
import android.content.Context;

import com.sankuai.meituan.android.knb.KnbPageDelegate;

import org.json.JSONObject;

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

    /**
     * The page pre-rendered for url, for a container to take over, or null. The pre-render above
     * warms the page in a background web view that is dropped once the page is done, so no
     * rendered page is kept to hand over: the container loads the page itself.
     */
    public static KnbPageDelegate obtain(Activity activity, String url) {
        return null;
    }

    /** As {@link #obtain}, with the configuration's pre-render options. */
    public static KnbPageDelegate obtainWithOption(Activity activity, String url, JSONObject option) {
        return obtain(activity, url);
    }
}

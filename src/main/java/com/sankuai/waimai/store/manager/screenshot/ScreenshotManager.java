package com.sankuai.waimai.store.manager.screenshot;

import com.sankuai.waimai.store.api.screenshot.observer.ScreenshotObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * The store's screenshot observers: each one registered here is told through the app's
 * ScreenshotManager when the user takes a screenshot.
 */
public final class ScreenshotManager {
    private static final Map<ScreenshotObserver, com.sankuai.waimai.foundation.core.service.screenshot.observer.ScreenshotObserver> OBSERVERS = new HashMap<>();

    private ScreenshotManager() {
    }

    public static void register(final ScreenshotObserver observer) {
        if (observer == null || OBSERVERS.containsKey(observer)) {
            return;
        }
        com.sankuai.waimai.foundation.core.service.screenshot.observer.ScreenshotObserver appObserver = pageName -> observer.onScreenshot();
        OBSERVERS.put(observer, appObserver);
        com.sankuai.waimai.foundation.core.service.screenshot.ScreenshotManager.getInstance().register(appObserver);
    }

    public static void unregister(ScreenshotObserver observer) {
        com.sankuai.waimai.foundation.core.service.screenshot.observer.ScreenshotObserver appObserver = OBSERVERS.remove(observer);
        if (appObserver != null) {
            com.sankuai.waimai.foundation.core.service.screenshot.ScreenshotManager.getInstance().unregister(appObserver);
        }
    }
}

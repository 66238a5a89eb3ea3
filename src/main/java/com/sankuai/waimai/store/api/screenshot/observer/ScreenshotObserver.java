/*
 * A single no-argument callback, delivered to observers through onScreenshot.
 */
package com.sankuai.waimai.store.api.screenshot.observer;

public interface ScreenshotObserver {
    void onScreenshot();
}

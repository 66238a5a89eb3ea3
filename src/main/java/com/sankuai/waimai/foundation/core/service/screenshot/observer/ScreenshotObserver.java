package com.sankuai.waimai.foundation.core.service.screenshot.observer;

/**
 * Hears that the user took a screenshot; the argument is the class name of the activity that was
 * on screen.
 */
public interface ScreenshotObserver {
    void onScreenshot(String pageName);
}

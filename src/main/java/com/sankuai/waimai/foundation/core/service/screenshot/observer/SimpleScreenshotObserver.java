package com.sankuai.waimai.foundation.core.service.screenshot.observer;

/**
 * The observer a page subclasses to hear of screenshots.
 */
public abstract class SimpleScreenshotObserver implements ScreenshotObserver {
}

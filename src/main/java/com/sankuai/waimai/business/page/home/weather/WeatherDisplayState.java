/*
 * Holds a shared enabled flag for the weather display, which starts false and is reached through a
 * lazily created instance.
 */
package com.sankuai.waimai.business.page.home.weather;

import android.support.annotation.UiThread;

public final class WeatherDisplayState {

    public boolean enabled;
    private static WeatherDisplayState instance;

    @UiThread
    public static WeatherDisplayState getInstance() {
        // Created on first call without locking, so callers stay on the UI thread as annotated.
        if (instance == null) {
            instance = new WeatherDisplayState();
        }
        return instance;
    }

    public WeatherDisplayState() {
        enabled = false;
    }
}

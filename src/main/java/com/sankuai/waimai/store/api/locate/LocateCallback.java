/*
 * Reports a location attempt as success flag, message, then Location.
 */
package com.sankuai.waimai.store.api.locate;

import android.location.Location;

public interface LocateCallback {
    void onLocated(boolean success, String message, Location location);
}

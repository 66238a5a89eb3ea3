/*
 * Receives a location result ordered Location, message, then success flag.
 */
package com.sankuai.waimai.store.api.locate;

import android.location.Location;

public interface LocateListener {
    void onLocateResult(Location location, String message, boolean success);
}

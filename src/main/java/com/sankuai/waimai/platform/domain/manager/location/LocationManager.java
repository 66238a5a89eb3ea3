package com.sankuai.waimai.platform.domain.manager.location;

import android.content.Context;

import com.sankuai.waimai.foundation.location.v2.LocationManager2;
import com.sankuai.waimai.foundation.location.v2.LocationSession;

/**
 * The app's locating as a whole.
 */
public final class LocationManager {

    private LocationManager() {
    }

    /** Stops a device location under way (the app is about to be updated). */
    public static void stopLocation(Context context) {
        LocationSession session = LocationManager2.getInstance().session;
        if (session != null) {
            session.stop();
        }
    }

    /** Locates the user anew: the current address is the one found then. */
    public static void reset(Context context) {
        LocationManager2.getInstance().refresh();
    }
}

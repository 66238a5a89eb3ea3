/*
 * Contract for an inertial engine that is seeded with a start Location, stopped with a reason
 * string, and reports positions through EngineCallback.
 */
package com.sankuai.meituan.location.collector.locator;

import android.location.Location;

public interface InertialEngine {

    boolean start(final Location startLocation);

    void stopWithReason(final String reason);

    void setCallback(InertialEngine.EngineCallback callback);

    interface EngineCallback {
        void onLocation(final Location locaiton);
    }

}

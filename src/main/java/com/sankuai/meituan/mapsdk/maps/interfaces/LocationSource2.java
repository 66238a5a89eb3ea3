package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.location.Location;

/**
 * Gives the map the user's location: the map activates it with a listener when it shows its own
 * location, and deactivates it when it stops.
 */
public interface LocationSource2 {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}

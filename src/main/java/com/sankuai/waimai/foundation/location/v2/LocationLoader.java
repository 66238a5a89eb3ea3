/*
 * Starts and stops location updates. startLocation creates a loader through Debug, registers a
 * LocationLoadCompleteListener that reports back to the weakly held callback, starts tracking, and
 * then starts loading; stopLocation stops loading, unregisters the listener and stops tracking.
 */
package com.sankuai.waimai.foundation.location.v2;

import android.content.Context;
import android.support.v4.content.Loader;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.TrackController;
import com.meituan.android.common.locate.reporter.NaviInfoManager;
import com.sankuai.waimai.foundation.location.Debug;
import com.sankuai.waimai.foundation.location.v2.listener.LocationListener2;

import java.lang.ref.WeakReference;

public class LocationLoader {

    /**
     * Every registration uses this one id, taken from the class hash.
     */
    private static final int loaderId = LocationLoader.class.hashCode();
    WeakReference<LocationListener2> listenerRef = null;
    private Loader<MtLocation> loader = null;
    private Loader.OnLoadCompleteListener<MtLocation> loadListener;

    public final boolean startLocation(Context context, LocationListener2 callback, long interval, String source) {
        // A null callback or an interval of zero or less returns false without touching any state.
        if (callback != null && interval > 0) {
            loader = Debug.getInstance().createLocationLoader(context, interval);
            // A weak reference lets the callback be collected; the complete listener then stops
            // the loader.
            listenerRef = new WeakReference<>(callback);
            loadListener = new LocationLoadCompleteListener(this, context);
            loader.registerListener(loaderId, loadListener);
            // Errors while setting up tracking are ignored so loading still starts.
            try {
                NaviInfoManager.setNaviId(Debug.getInstance().getNaviId());
                TrackController.getInstance().startTrack(source, "0", "");
            } catch (Exception e) {

            }
            loader.startLoading();
            return true;
        }
        return false;
    }

    public final void stopLocation() {
        // Any Throwable is swallowed, so calling stop before start or twice does not throw.
        try {
            if (loader != null) {
                loader.stopLoading();
                loader.getId();
                if (loadListener != null) {
                    loader.unregisterListener(loadListener);
                }
            }
            TrackController.getInstance().stopTrack();
        } catch (Throwable e) {

        }
    }

}

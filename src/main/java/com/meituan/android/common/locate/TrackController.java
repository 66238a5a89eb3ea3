package com.meituan.android.common.locate;

import com.meituan.android.common.locate.reporter.NaviInfoManager;

/**
 * Starts and stops the app's trace on the trace server, through the trace manager once it is
 * made (the locator makes it).
 */
public final class TrackController {

    private static final TrackController INSTANCE = new TrackController();

    private volatile NaviInfoManager naviInfoManager;

    public static TrackController getInstance() {
        return INSTANCE;
    }

    public void setNaviInfoManager(NaviInfoManager naviInfoManager) {
        this.naviInfoManager = naviInfoManager;
    }

    /** Starts a trace with its tag, the device's nice id and extra JSON; false when none starts. */
    public boolean startTrack(String tag, String niceid, String extjson) {
        NaviInfoManager manager = naviInfoManager;
        return manager != null && manager.onTrackStart(tag, niceid, extjson);
    }

    public void stopTrack() {
        NaviInfoManager manager = naviInfoManager;
        if (manager != null) {
            manager.onTrackStop();
        }
    }
}

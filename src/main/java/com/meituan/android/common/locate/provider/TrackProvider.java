package com.meituan.android.common.locate.provider;

/**
 * Holds the SDK's one track manager.
 */
public final class TrackProvider {

    private static final TrackProvider INSTANCE = new TrackProvider();

    private final TrackManager trackManager = new TrackManager();

    public static TrackProvider getInstance() {
        return INSTANCE;
    }

    public TrackManager getTrackManager() {
        return trackManager;
    }
}

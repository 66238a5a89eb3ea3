// Stand-in for the maker's video player library (mtplayer): its one-time set-up, which has
// nothing to load here.
package com.meituan.android.mtplayer.video.utils;

public final class VideoPlayerUtils {
    private static boolean initialized;

    private VideoPlayerUtils() {
    }

    public static void init() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}

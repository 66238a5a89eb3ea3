// Stand-in for the maker's shared-state library (not served): where the app and user are, as the
// app sets it.
package com.dianping.mainboard;

public final class MainboardLocator {

    private static final MainboardLocator INSTANCE = new MainboardLocator();

    public volatile int appType;
    public volatile long cityId;
    public volatile double latitude;
    public volatile double longitude;
    public volatile long userId;

    public static MainboardLocator getInstance() {
        return INSTANCE;
    }
}

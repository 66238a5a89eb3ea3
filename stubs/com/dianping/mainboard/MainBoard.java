// Stand-in for the maker's shared-state library: the user's session token, as the app sets it.
package com.dianping.mainboard;

public final class MainBoard {

    private static final MainBoard INSTANCE = new MainBoard();

    public volatile String token;

    public static MainBoard getInstance() {
        return INSTANCE;
    }
}

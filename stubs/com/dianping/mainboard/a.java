// Stand-in for the maker's shared-state library: the app's shared values, named as its callers
// name them; g is the device id the app sets.
package com.dianping.mainboard;

public final class a {

    private static final a INSTANCE = new a();

    public volatile String g;

    public static a b() {
        return INSTANCE;
    }
}

package com.meituan.android.cipstorage;

/**
 * Where a piece of storage lives: e the cache area (may be cleared), f the lasting storage area.
 */
public final class g {

    public static final g e = new g("cache", true);
    public static final g f = new g("storage", false);

    public final String name;
    public final boolean clearable;

    private g(String name, boolean clearable) {
        this.name = name;
        this.clearable = clearable;
    }
}

package com.sankuai.waimai.platform.domain.manager.home;

import android.util.SparseBooleanArray;

/**
 * Which tabs of the main page have loaded their content.
 */
public final class TabLoadManager {
    private static final TabLoadManager INSTANCE = new TabLoadManager();
    private final SparseBooleanArray loaded = new SparseBooleanArray();

    private TabLoadManager() {
    }

    public static TabLoadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setTabLoaded(int tab, boolean isLoaded) {
        loaded.put(tab, isLoaded);
    }

    public synchronized boolean isTabLoaded(int tab) {
        return loaded.get(tab);
    }
}

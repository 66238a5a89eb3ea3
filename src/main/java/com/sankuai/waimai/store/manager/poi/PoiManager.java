package com.sankuai.waimai.store.manager.poi;

import com.sankuai.waimai.store.api.poi.PoiListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the open store pages about their store: another store picked (onPoiSelected) and goods
 * that the cross-shop cart added (onFoodAdded); refresh reloads a store's pages.
 */
public final class PoiManager {
    private static final PoiManager INSTANCE = new PoiManager();

    private final List<PoiListener> listeners = new CopyOnWriteArrayList<>();

    public static PoiManager getInstance() {
        return INSTANCE;
    }

    public void addListener(PoiListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PoiListener listener) {
        listeners.remove(listener);
    }

    /**
     * The store's data changed (e.g. the user logged in to take a coupon): its open pages load it
     * again.
     */
    public void refresh(long poiId) {
        for (PoiListener listener : listeners) {
            listener.onPoiSelected(poiId);
        }
    }
}

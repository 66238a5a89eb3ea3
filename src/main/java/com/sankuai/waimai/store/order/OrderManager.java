package com.sankuai.waimai.store.order;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.store.observers.ObserverCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The store's carts, one a store: how many of each goods are in them; the pages that show counts
 * are its observers and hear each change.
 */
public final class OrderManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final OrderManager INSTANCE = new OrderManager();

    private final List<ObserverCallback> observers = new CopyOnWriteArrayList<>();
    /**
     * By store id, the count of each goods (by spu id).
     */
    private final Map<Long, Map<Long, Integer>> spuCounts = new HashMap<>();

    private OrderManager() {
    }

    public static OrderManager getInstance() {
        return INSTANCE;
    }

    public void register(ObserverCallback observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregister(ObserverCallback observer) {
        observers.remove(observer);
    }

    public synchronized int getSpuCount(long poiId, long spuId) {
        Map<Long, Integer> counts = spuCounts.get(poiId);
        Integer count = counts == null ? null : counts.get(spuId);
        return count == null ? 0 : count;
    }

    /**
     * Adds delta (may be negative) to a goods' count in a store's cart, never below 0, tells the
     * observers and answers the new count.
     */
    public int changeSpuCount(long poiId, long spuId, int delta) {
        int count;
        synchronized (this) {
            Map<Long, Integer> counts = spuCounts.get(poiId);
            if (counts == null) {
                counts = new HashMap<>();
                spuCounts.put(poiId, counts);
            }
            count = Math.max(0, getSpuCount(poiId, spuId) + delta);
            if (count == 0) {
                counts.remove(spuId);
            } else {
                counts.put(spuId, count);
            }
        }
        for (ObserverCallback observer : observers) {
            observer.onCartChanged();
        }
        return count;
    }

    /**
     * How many goods a store's cart holds in all.
     */
    public synchronized int getGoodsNum(long poiId) {
        int total = 0;
        Map<Long, Integer> counts = spuCounts.get(poiId);
        if (counts != null) {
            for (int count : counts.values()) {
                total += count;
            }
        }
        return total;
    }

    /**
     * A copy of a store's cart: the count of each goods (by spu id).
     */
    public synchronized Map<Long, Integer> getSpuCounts(long poiId) {
        Map<Long, Integer> counts = spuCounts.get(poiId);
        return counts == null ? new HashMap<Long, Integer>() : new HashMap<>(counts);
    }
}

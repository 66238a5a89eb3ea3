package com.sankuai.waimai.platform.capacity.ad;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The ad logs waiting to be uploaded, oldest first. It counts as full at cacheLimit logs; past
 * ten times that, the oldest are dropped.
 */
final class RecentQueryCache {

    int cacheLimit = 20;
    private final LinkedList<String> items = new LinkedList<>();

    synchronized void addItem(String item) {
        if (!TextUtils.isEmpty(item)) {
            items.add(item);
            while (items.size() > cacheLimit * 10) {
                items.removeFirst();
            }
        }
    }

    synchronized void addAll(List<String> list) {
        if (list != null) {
            for (String item : list) {
                addItem(item);
            }
        }
    }

    synchronized boolean isFull() {
        return items.size() >= cacheLimit;
    }

    synchronized List<String> toList() {
        return new ArrayList<>(items);
    }

    synchronized void clear() {
        items.clear();
    }
}

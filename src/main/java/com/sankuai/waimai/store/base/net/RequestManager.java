package com.sankuai.waimai.store.base.net;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * The store requests under way, by the tag of their owner (a page or a part of one); cancel
 * drops them all, so their callbacks do not run after the owner is gone.
 */
public final class RequestManager {
    private static final Map<Object, List<Subscription>> requests = new HashMap<>();

    public static synchronized void add(Object tag, Subscription subscription) {
        if (tag == null || subscription == null) {
            return;
        }
        List<Subscription> list = requests.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            requests.put(tag, list);
        }
        list.add(subscription);
    }

    public static synchronized void cancel(Object tag) {
        List<Subscription> list = requests.remove(tag);
        if (list != null) {
            for (Subscription subscription : list) {
                if (!subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }
        }
        ApiCache.remove(tag);
    }

    public static void cancelRequests(Object tag) {
        cancel(tag);
    }

    public static synchronized int count(Object tag) {
        List<Subscription> list = requests.get(tag);
        return list == null ? 0 : list.size();
    }
}

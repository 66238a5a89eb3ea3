package com.meituan.android.yoda.data;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The verifications in progress, by request code: the page that a step opens looks up its data
 * and listener here, and the entry goes when the verification ends.
 */
public final class DataStore {

    private static final ConcurrentHashMap<String, DataEntry> ENTRIES = new ConcurrentHashMap<>();

    private DataStore() {
    }

    public static void put(String requestCode, DataEntry entry) {
        if (requestCode != null && entry != null) {
            ENTRIES.put(requestCode, entry);
        }
    }

    public static DataEntry get(String requestCode) {
        return requestCode == null ? null : ENTRIES.get(requestCode);
    }

    public static void remove(String requestCode) {
        if (requestCode != null) {
            ENTRIES.remove(requestCode);
        }
    }
}

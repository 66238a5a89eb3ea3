package com.dianping.titans.service;

import com.sankuai.meituan.android.knb.KnbDebug;

import java.util.HashMap;

/**
 * Keep track of ref-count and blocked-state of keys
 */
public final class KeyedRefLocks {

    /**
     * One lock guards both maps, so a ref-count check and a block change can never interleave.
     */
    private static final Object lock = new Object();
    private static final HashMap<String, Integer> refCounts = new HashMap<>();
    private static final HashMap<String, Boolean> blockedKeys = new HashMap<>();

    /**
     * Updating the ref-count of a key
     *
     * @param key       target key
     * @param increment true for increment, false for decrement
     * @return true if the operation is successful and false if the key is blocked
     */
    public static boolean updateRefCount(final String key, final boolean increment) {
        synchronized (lock) {
            // A blocked key rejects both increments and decrements and leaves its count untouched.
            if (blockedKeys.containsKey(key)) return false;
            Integer refCount = refCounts.get(key);
            if (refCount == null) refCount = 0;
            if (increment) {
                refCounts.put(key, refCount + 1);
            } else {
                // An unmatched decrement throws in debug builds. Otherwise it is clamped: an
                // absent key goes 0 → -1 → 0 and stays absent.
                if (--refCount < 0) {
                    if (KnbDebug.isDebug())
                        throw new RuntimeException("incorrectly read state: " + key);
                    refCount = 0;
                }
                if (refCount == 0) {
                    refCounts.remove(key);
                } else {
                    refCounts.put(key, refCount);
                }
            }
            return true;
        }
    }

    /**
     * @param key   the target key
     * @param from  prerequisite of the operation: the blocked-state the key must currently have
     * @param block true to block, false to unblock
     * @return true if successful
     */
    public static boolean setBlocked(final String key, final boolean from, final boolean block) {
        synchronized (lock) {
            final Integer refCount = refCounts.get(key);
            // The blocked state can only change while no references are held.
            if (refCount != null && refCount > 0) return false;
            if (blockedKeys.containsKey(key) != from) return false;
            if (block) {
                // Only the key's presence matters, so the value is null.
                blockedKeys.put(key, null);
            } else {
                blockedKeys.remove(key);
            }
            return true;
        }
    }

}

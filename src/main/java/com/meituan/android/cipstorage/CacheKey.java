package com.meituan.android.cipstorage;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Names one map of the storage: the store's name, its group and, for a user group, the user.
 */
public final class CacheKey {

    public static ChangeQuickRedirect redirect;

    public final String name;
    public final StorageGroup group;
    public final String user;
    /** When the map was last used (uptime, in milliseconds). */
    public final AtomicLong lastAccessTime = new AtomicLong();

    public CacheKey(String name, StorageGroup group, String user) {
        this.name = name;
        this.group = group;
        this.user = user == null ? "" : user;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CacheKey)) {
            return false;
        }
        CacheKey other = (CacheKey) o;
        return name.equals(other.name) && group == other.group && user.equals(other.user);
    }

    @Override
    public int hashCode() {
        return (name.hashCode() * 31 + group.hashCode()) * 31 + user.hashCode();
    }

    @Override
    public String toString() {
        return group + "/" + name + "/" + user;
    }
}

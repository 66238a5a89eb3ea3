package com.sankuai.waimai.platform.utils.cache;

import android.support.annotation.NonNull;

/**
 * The platform's object cache (no first-commit file holds its package): one object
 * of a type kept under a key, made by createDefault when none is kept. Its one subclass (the
 * store's mine page data) names only the constructor and createDefault.
 */
public abstract class ObjectCache {
    protected final Class<?> type;
    protected final String key;

    public ObjectCache(Class<?> type, String key) {
        this.type = type;
        this.key = key;
    }

    @NonNull
    public abstract Object createDefault();
}

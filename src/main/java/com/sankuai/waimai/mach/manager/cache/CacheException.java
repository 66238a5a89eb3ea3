package com.sankuai.waimai.mach.manager.cache;

/**
 * A template that could not be loaded from the caches, with its error code.
 */
public final class CacheException extends Exception {
    public final int errorCode;

    public CacheException(int errorCode) {
        super("mach cache error " + errorCode);
        this.errorCode = errorCode;
    }
}

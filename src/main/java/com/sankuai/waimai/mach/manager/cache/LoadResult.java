/*
 * Carries a template load's status, error code and, on success, the loaded CachedTemplate.
 */
package com.sankuai.waimai.mach.manager.cache;

/**
 * 加载结果
 */
public final class LoadResult {

    public int status;
    public int errorCode;
    public CachedTemplate bundle;

}

package com.sankuai.waimai.foundation.utils;

/**
 * For collections.
 *
 */
public final class ItemFilters {
    /**
     * 用于过滤一个obj的filter
     *
     */
    public interface ItemFilter<T> {
        /**
         * 用于过滤数据
         * @param obj 想要过滤的obj
         * @return 通过检测true, 否则false.
         */
        boolean accept(T obj);
    }
}

/*
 * Copies any collection into a new ArrayList sized to it up front, keeping the collection's
 * iteration order; a null collection throws when size() is called.
 */
package com.dianping.imagemanager.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表集合相关工具类
 */
public final class ListUtils {
    /**
     * 将一个集合的东西复制进一个列表
     *
     * @param srcCollection 原始集合
     * @return 列表
     */
    public static <T> List<T> copyToList(Collection<T> srcCollection) {
        ArrayList<T> result = new ArrayList<T>(srcCollection.size());
        for (T elem : srcCollection) {
            result.add(elem);
        }
        return result;
    }
}

package com.sankuai.waimai.foundation.utils;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null-safe collection and array checks and access: a missing list is empty, an index out of range
 * gives null.
 */
public class CollectionUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Decides whether an element is kept by filter. */
    public interface Filter<T> {
        boolean accept(T item);
    }

    protected CollectionUtils2() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static <T> boolean isNotEmpty(T[] array) {
        return !isEmpty(array);
    }

    public static <T> boolean isNotEmptyArray(T[] array) {
        return !isEmpty(array);
    }

    /** Whether every element of the array is null or empty text. */
    public static boolean isAllEmpty(String[] array) {
        if (array != null) {
            for (String s : array) {
                if (s != null && !s.isEmpty()) {
                    return false;
                }
            }
        }
        return true;
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static <T> T get(List<T> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    public static <T> T get(T[] array, int index) {
        return array == null || index < 0 || index >= array.length ? null : array[index];
    }

    public static <T> T getItem(List<T> list, int index) {
        return get(list, index);
    }

    /** The elements from start to end (end excluded), clipped to the list. */
    public static <T> List<T> subList(List<T> list, int start, int end) {
        List<T> part = new ArrayList<>();
        if (list != null) {
            for (int i = Math.max(0, start); i < Math.min(end, list.size()); i++) {
                part.add(list.get(i));
            }
        }
        return part;
    }

    /** A new list of the collection's elements followed by the item (when there is one). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List append(Collection collection, Object item) {
        List all = collection == null ? new ArrayList() : new ArrayList(collection);
        if (item != null) {
            all.add(item);
        }
        return all;
    }

    /** All elements of the collections, in order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List merge(Collection... collections) {
        List all = new ArrayList();
        if (collections != null) {
            for (Collection c : collections) {
                if (c != null) {
                    all.addAll(c);
                }
            }
        }
        return all;
    }

    /** The elements the filter accepts. */
    public static <T> List<T> filter(List<T> list, Filter<? super T> filter) {
        List<T> kept = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                if (filter == null || filter.accept(item)) {
                    kept.add(item);
                }
            }
        }
        return kept;
    }
}

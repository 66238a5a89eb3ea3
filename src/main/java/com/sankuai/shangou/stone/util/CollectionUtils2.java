package com.sankuai.shangou.stone.util;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null-safe list helpers: a null collection counts as empty, an index out of range gives null.
 */
public final class CollectionUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Tells whether an item is the one looked for.
     */
    public interface Predicate {
        boolean matches(Object item);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static boolean isNotEmpty(Object[] array) {
        return !isEmpty(array);
    }

    public static boolean anyNotEmpty(Collection<?>... collections) {
        if (collections != null) {
            for (Collection<?> collection : collections) {
                if (isNotEmpty(collection)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static int size(Object[] array) {
        return array == null ? 0 : array.length;
    }

    public static int getSize(Collection<?> collection) {
        return size(collection);
    }

    public static boolean sizeEquals(Collection<?> collection, int size) {
        return size(collection) == size;
    }

    public static boolean sizeLessThan(Collection<?> collection, int size) {
        return size(collection) < size;
    }

    public static boolean isLessThan(Collection<?> collection, int size) {
        return sizeLessThan(collection, size);
    }

    public static <T> T get(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    public static <T> T get(T[] array, int index) {
        if (array == null || index < 0 || index >= array.length) {
            return null;
        }
        return array[index];
    }

    public static <T> T getItem(List<T> list, int index) {
        return get(list, index);
    }

    public static <T> T getSafely(List<T> list, int index) {
        return get(list, index);
    }

    /**
     * Index of the first item that matches, or -1.
     */
    public static <T> int indexOf(List<T> list, Predicate predicate) {
        if (list != null && predicate != null) {
            for (int i = 0; i < list.size(); i++) {
                if (predicate.matches(list.get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static <T> boolean addAll(Collection<T> target, Collection<? extends T> source) {
        return target != null && source != null && target.addAll(source);
    }

    /**
     * All the items of the given collections, in order, in a new list; null ones are skipped.
     */
    @SafeVarargs
    public static <T> List<T> merge(Collection<T>... collections) {
        List<T> result = new ArrayList<>();
        if (collections != null) {
            for (Collection<T> collection : collections) {
                if (collection != null) {
                    result.addAll(collection);
                }
            }
        }
        return result;
    }
}

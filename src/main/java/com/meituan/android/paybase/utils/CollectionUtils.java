package com.meituan.android.paybase.utils;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CollectionUtils {

	private CollectionUtils() {
	}

	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	/** Drops the null items a server list may hold; null stays null. */
	public static <T> List<T> checkList(List<T> list) {
		if (list != null) {
			list.removeAll(Collections.singleton(null));
		}
		return list;
	}

	public static boolean isEmpty(Map<?, ?> map) {
		return map == null || map.isEmpty();
	}

	public static void removeNulls(Collection<?> collection) {
		if (collection != null) {
			collection.removeAll(Collections.singleton(null));
		}
	}
}

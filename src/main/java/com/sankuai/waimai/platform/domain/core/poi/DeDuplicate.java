package com.sankuai.waimai.platform.domain.core.poi;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Removes repeats from a list that pages grow page by page: a shop seen before (same id), or
 * another item seen before (equal), is dropped; the first stays.
 */
public final class DeDuplicate {

    private DeDuplicate() {
    }

    @SuppressWarnings("rawtypes")
    public static void deleteDuplicate(List list) {
        if (list == null) {
            return;
        }
        Set<Object> seen = new HashSet<>();
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            Object item = it.next();
            Object key = item instanceof Poi ? Long.valueOf(((Poi) item).getId()) : item;
            if (!seen.add(key)) {
                it.remove();
            }
        }
    }
}

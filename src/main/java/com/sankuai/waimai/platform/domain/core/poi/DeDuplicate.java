package com.sankuai.waimai.platform.domain.core.poi;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * An item of a list that pages grow page by page (a shop is one). deleteDuplicate removes the
 * repeats: an item whose own id (getDeDuplicateId) was seen before, a shop seen before (same id),
 * or another item seen before (equal), is dropped; the first stays.
 */
public interface DeDuplicate {
    /** The id that tells the item's repeats; null when the item has none of its own. */
    default String getDeDuplicateId() {
        return null;
    }

    @SuppressWarnings("rawtypes")
    static void deleteDuplicate(List list) {
        if (list == null) {
            return;
        }
        Set<Object> seen = new HashSet<>();
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            Object item = it.next();
            String id = item instanceof DeDuplicate ? ((DeDuplicate) item).getDeDuplicateId() : null;
            Object key = id != null ? id : item instanceof Poi ? Long.valueOf(((Poi) item).getId()) : item;
            if (!seen.add(key)) {
                it.remove();
            }
        }
    }
}

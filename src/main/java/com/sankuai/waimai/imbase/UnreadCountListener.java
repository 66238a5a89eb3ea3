package com.sankuai.waimai.imbase;

import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;

/**
 * Hears the unread chat message counts, by session id.
 */
public interface UnreadCountListener {
    void updateCounts(@Nullable LongSparseArray<Integer> counts);
}

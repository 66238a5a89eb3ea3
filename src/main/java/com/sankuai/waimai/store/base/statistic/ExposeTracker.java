/*
 * Declares exposure tracking hooks: record an event map, record an entity's exposure within a
 * group, and get the non-null entity for an item view.
 */
package com.sankuai.waimai.store.base.statistic;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;

import java.util.Map;

public interface ExposeTracker {
    void recordEvent(Map<String, Object> val);

    void recordExpose(@Nullable ExposeEntity exposeEntity, int groupSize, Map<String, Object> exposeData);

    @NonNull
    ExposeEntity getExposeEntity(@NonNull View itemView);
}

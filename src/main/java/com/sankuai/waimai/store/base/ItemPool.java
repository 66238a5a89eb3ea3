package com.sankuai.waimai.store.base;

import android.util.SparseArray;

import com.sankuai.waimai.store.poi.list.newp.sg.idata.Collapsible;

import java.util.ArrayList;
import java.util.List;

/**
 * Items kept for reuse by view type: obtain hands out a kept one, else a new one (createItem);
 * recycle gives one back.
 */
public abstract class ItemPool {
    private final SparseArray<List<Collapsible>> pool = new SparseArray<>();

    public abstract Collapsible createItem(int viewType);

    public Collapsible obtain(int viewType) {
        List<Collapsible> kept = pool.get(viewType);
        return kept == null || kept.isEmpty() ? createItem(viewType) : kept.remove(kept.size() - 1);
    }

    public void recycle(int viewType, Collapsible item) {
        List<Collapsible> kept = pool.get(viewType);
        if (kept == null) {
            kept = new ArrayList<>();
            pool.put(viewType, kept);
        }
        kept.add(item);
    }
}

package com.meituan.android.common.locate.babel;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Times stages: begin and end of each, and which ended stages belong to a parent stage.
 */
public class TimeMonitor {

    private final String name;
    private final Map<CategoryConstant.Category, Long> starts = new LinkedHashMap<>();
    private final Map<CategoryConstant.Category, Long> costs = new LinkedHashMap<>();
    private final Map<CategoryConstant.Category, List<CategoryConstant.Category>> children = new LinkedHashMap<>();

    public TimeMonitor(String name) {
        this.name = name;
    }

    public synchronized void begin(CategoryConstant.Category category) {
        starts.put(category, SystemClock.elapsedRealtime());
    }

    /** Ends a begun stage; its time is kept. */
    public synchronized void end(CategoryConstant.Category category) {
        Long start = starts.remove(category);
        if (start != null) {
            costs.put(category, SystemClock.elapsedRealtime() - start);
        }
    }

    /** Puts each ended stage whose parent is this category under it. */
    public synchronized void updateRelation(CategoryConstant.Category parent) {
        List<CategoryConstant.Category> list = new ArrayList<>();
        for (CategoryConstant.Category category : costs.keySet()) {
            if (parent.equals(category.getParent())) {
                list.add(category);
            }
        }
        children.put(parent, list);
    }

    /** Each ended stage with its time (stages under a parent indented), then forgets them. */
    synchronized String dump() {
        StringBuilder sb = new StringBuilder(name);
        List<CategoryConstant.Category> placed = new ArrayList<>();
        for (List<CategoryConstant.Category> list : children.values()) {
            placed.addAll(list);
        }
        for (Map.Entry<CategoryConstant.Category, Long> e : costs.entrySet()) {
            if (placed.contains(e.getKey())) {
                continue;
            }
            sb.append('\n').append(e.getKey().getName()).append(": ").append(e.getValue()).append("ms");
            List<CategoryConstant.Category> list = children.get(e.getKey());
            if (list != null) {
                for (CategoryConstant.Category child : list) {
                    sb.append("\n  ").append(child.getName()).append(": ").append(costs.get(child)).append("ms");
                }
            }
        }
        costs.clear();
        children.clear();
        return sb.toString();
    }
}

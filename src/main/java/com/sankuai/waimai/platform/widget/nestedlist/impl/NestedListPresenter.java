package com.sankuai.waimai.platform.widget.nestedlist.impl;

import com.sankuai.waimai.platform.widget.nestedlist.interfaces.ButtonEvents;
import com.sankuai.waimai.platform.widget.nestedlist.interfaces.NestedListCallback;
import com.sankuai.waimai.platform.widget.recycler.RecyclerCallback;

/**
 * Lays the groups and children of a nested list out as rows: each group's header row, then its
 * children. The rows are counted again whenever the data tells of a change.
 */
public class NestedListPresenter implements ButtonEvents {
    private final NestedListDataSource dataSource;
    private NestedListCallback callback;
    private RecyclerCallback onDataChangedListener;
    // groupStarts[g] is the row of group g's header; groupStarts[groupCount] is the row count
    private int[] groupStarts = {0};

    private final RecyclerCallback dataListener = new RecyclerCallback() {
        @Override
        public void onChanged() {
            refresh();
        }
    };

    public NestedListPresenter(NestedListDataSource dataSource) {
        this.dataSource = dataSource;
        setCallback(null);
    }

    /**
     * The data to show; null shows the presenter's own data source.
     */
    public void setCallback(NestedListCallback callback) {
        this.callback = callback != null ? callback : dataSource;
        if (this.callback instanceof NestedListDataSource) {
            ((NestedListDataSource) this.callback).setOnDataChangedListener(dataListener);
        }
        refresh();
    }

    public void setOnDataChangedListener(RecyclerCallback listener) {
        this.onDataChangedListener = listener;
    }

    public void refresh() {
        int groupCount = Math.max(0, callback.getGroupCount());
        int[] starts = new int[groupCount + 1];
        for (int g = 0; g < groupCount; g++) {
            starts[g + 1] = starts[g] + 1 + Math.max(0, callback.getChildCount(g));
        }
        groupStarts = starts;
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    @Override
    public int getItemCount() {
        return groupStarts[groupStarts.length - 1];
    }

    @Override
    public int getGroupPosition(int nestedPosition) {
        if (nestedPosition < 0 || nestedPosition >= getItemCount()) {
            return -1;
        }
        int low = 0;
        int high = groupStarts.length - 2;
        while (low < high) {
            int mid = (low + high + 1) >>> 1;
            if (groupStarts[mid] <= nestedPosition) {
                low = mid;
            } else {
                high = mid - 1;
            }
        }
        return low;
    }

    @Override
    public void fillItemInfo(int nestedPosition, GroupItemInfo info) {
        info.reset();
        int group = getGroupPosition(nestedPosition);
        if (group < 0) {
            return;
        }
        info.groupPosition = group;
        info.childPosition = nestedPosition - groupStarts[group] - 1;
        info.childCount = groupStarts[group + 1] - groupStarts[group] - 1;
    }

    /**
     * The row of the given child; a child position below 0 gives the group's header row.
     */
    @Override
    public int getFlatPosition(int groupPosition, int childPosition) {
        if (groupPosition < 0 || groupPosition >= groupStarts.length - 1) {
            return -1;
        }
        return childPosition < 0 ? groupStarts[groupPosition] : groupStarts[groupPosition] + 1 + childPosition;
    }

    @Override
    public int getGroupCount() {
        return groupStarts.length - 1;
    }

    @Override
    public int getChildCount(int groupPosition) {
        return groupPosition < 0 || groupPosition >= getGroupCount() ? 0
                : groupStarts[groupPosition + 1] - groupStarts[groupPosition] - 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return callback.getGroup(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return callback.getChild(groupPosition, childPosition);
    }
}

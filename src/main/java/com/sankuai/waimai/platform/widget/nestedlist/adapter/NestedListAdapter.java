package com.sankuai.waimai.platform.widget.nestedlist.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.waimai.foundation.utils.ItemFilters;
import com.sankuai.waimai.platform.widget.nestedlist.impl.GroupItemInfo;
import com.sankuai.waimai.platform.widget.nestedlist.impl.ItemPosition;
import com.sankuai.waimai.platform.widget.nestedlist.interfaces.ButtonEvents;
import com.sankuai.waimai.platform.widget.recycler.RecyclerCallback;
import com.sankuai.waimai.platform.widget.recycler.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A list of groups and their children, with header views before and footer views after them.
 * Subclasses make and bind the holders of group header rows and child rows; the rows come from the
 * presenter. A RecyclerAdapterWrapper (or StickyRecyclerView.setGroupedAdapter) shows it.
 */
public abstract class NestedListAdapter<Holder, Group, Child> {
    /** Kinds of rows, as RecyclerScrollListener tells them. */
    public static final int KIND_HEADER = -4;
    public static final int KIND_FOOTER = -5;
    public static final int KIND_NESTED = -6;
    public static final String FLAG_STICKY_HEADER = "is_sticky_header";

    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -100000;
    private static final int TYPE_GROUP = 1 << 16;

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    private final Set<View> hiddenFooters = new HashSet<>();
    private final List<RecyclerCallback> callbacks = new ArrayList<>();
    private final GroupItemInfo itemInfo = new GroupItemInfo();
    private int highlightGroup = -1;
    private int highlightChild = -1;

    public abstract ButtonEvents getPresenter();

    public abstract Holder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(Holder holder, Child child, int childPosition, GroupItemInfo info);

    public abstract Holder onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(Holder holder, Group group, int groupPosition, GroupItemInfo info);

    public int getGroupViewType(int groupPosition, Group group, GroupItemInfo info) {
        return 0;
    }

    public int getChildViewType(int childPosition, Child child, GroupItemInfo info) {
        return 0;
    }

    /**
     * Whether the group's header stays pinned at the top while its children scroll under it.
     */
    public boolean isStickyGroup(int groupPosition) {
        return true;
    }

    @SuppressWarnings("unchecked")
    public Group getGroupData(int groupPosition) {
        return (Group) getPresenter().getGroup(groupPosition);
    }

    @SuppressWarnings("unchecked")
    public Child getChildData(int groupPosition, int childPosition) {
        return (Child) getPresenter().getChild(groupPosition, childPosition);
    }

    public int getGroupCount() {
        return getPresenter().getGroupCount();
    }

    public int getChildCount(int groupPosition) {
        return getPresenter().getChildCount(groupPosition);
    }

    /**
     * The row of a child among the nested rows (a child position below 0: the group's header).
     */
    public int getFlatPosition(int groupPosition, int childPosition) {
        return getPresenter().getFlatPosition(groupPosition, childPosition);
    }

    public int getGroupPosition(int nestedPosition) {
        return getPresenter().getGroupPosition(nestedPosition);
    }

    /**
     * Finds the first child that the filter accepts and writes where it stands into the position.
     */
    public boolean findPosition(ItemFilters.ItemFilter<Object> filter, ItemPosition position) {
        for (int g = 0, groups = getGroupCount(); g < groups; g++) {
            for (int c = 0, children = getChildCount(g); c < children; c++) {
                Object child = getChildData(g, c);
                if (filter.accept(child)) {
                    position.groupIndex = g;
                    position.childIndex = c;
                    position.item = child;
                    return true;
                }
            }
        }
        position.groupIndex = -1;
        position.childIndex = -1;
        position.item = null;
        return false;
    }

    /**
     * Marks one child as highlighted (its GroupItemInfo says so when bound); -1 marks none.
     */
    public void setHighlighted(int groupPosition, int childPosition) {
        highlightGroup = groupPosition;
        highlightChild = childPosition;
        notifyDataChanged();
    }

    public void addHeaderView(View view) {
        if (!headerViews.contains(view)) {
            headerViews.add(view);
            notifyDataChanged();
        }
    }

    public void addFooterView(View view) {
        if (!footerViews.contains(view)) {
            footerViews.add(view);
            notifyDataChanged();
        }
    }

    public void showFooterView(View view) {
        if (hiddenFooters.remove(view)) {
            notifyDataChanged();
        }
    }

    public void hideFooterView(View view) {
        if (footerViews.contains(view) && hiddenFooters.add(view)) {
            notifyDataChanged();
        }
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public void registerCallback(RecyclerCallback callback) {
        callbacks.add(callback);
    }

    public void notifyDataChanged() {
        for (RecyclerCallback callback : new ArrayList<>(callbacks)) {
            callback.onChanged();
        }
    }

    public void notifyDataSetChanged() {
        notifyDataChanged();
    }

    public int getItemCount() {
        return headerViews.size() + getPresenter().getItemCount() + footerViews.size() - hiddenFooters.size();
    }

    /**
     * KIND_HEADER, KIND_FOOTER or KIND_NESTED (a group header row or a child row).
     */
    public int getItemKind(int position) {
        if (position < headerViews.size()) {
            return KIND_HEADER;
        }
        return position - headerViews.size() < getPresenter().getItemCount() ? KIND_NESTED : KIND_FOOTER;
    }

    private View footerAt(int index) {
        for (View view : footerViews) {
            if (!hiddenFooters.contains(view) && index-- == 0) {
                return view;
            }
        }
        return null;
    }

    /**
     * Where the row at this nested position stands.
     */
    public GroupItemInfo getItemInfo(int nestedPosition, GroupItemInfo info) {
        getPresenter().fillItemInfo(nestedPosition, info);
        info.highlighted = info.groupPosition == highlightGroup && info.childPosition == highlightChild
                && highlightChild >= 0;
        return info;
    }

    public int getItemViewType(int position) {
        int kind = getItemKind(position);
        if (kind == KIND_HEADER) {
            return TYPE_HEADER - position;
        }
        int nested = position - headerViews.size();
        if (kind == KIND_FOOTER) {
            return TYPE_FOOTER - footerViews.indexOf(footerAt(nested - getPresenter().getItemCount()));
        }
        GroupItemInfo info = getItemInfo(nested, itemInfo);
        if (info.isGroup()) {
            return TYPE_GROUP + getGroupViewType(info.groupPosition, getGroupData(info.groupPosition), info);
        }
        return getChildViewType(info.childPosition, getChildData(info.groupPosition, info.childPosition), info);
    }

    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType <= TYPE_FOOTER) {
            return new RecyclerViewHolder(detach(footerViews.get(TYPE_FOOTER - viewType)));
        }
        if (viewType <= TYPE_HEADER) {
            return new RecyclerViewHolder(detach(headerViews.get(TYPE_HEADER - viewType)));
        }
        if (viewType >= TYPE_GROUP) {
            return (RecyclerView.ViewHolder) onCreateGroupViewHolder(parent, viewType - TYPE_GROUP);
        }
        return (RecyclerView.ViewHolder) onCreateViewHolder(parent, viewType);
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    public void bindHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemKind(position) != KIND_NESTED) {
            return;
        }
        GroupItemInfo info = getItemInfo(position - headerViews.size(), new GroupItemInfo());
        if (info.isGroup()) {
            onBindGroupViewHolder((Holder) holder, getGroupData(info.groupPosition), info.groupPosition, info);
        } else {
            onBindViewHolder((Holder) holder, getChildData(info.groupPosition, info.childPosition),
                    info.childPosition, info);
        }
    }

    /**
     * The holder of the group's header row bound as the pinned header (FLAG_STICKY_HEADER); one
     * holder per group view type is kept in the cache and bound again.
     */
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder bindStickyHeader(ViewGroup parent, SparseArray<RecyclerView.ViewHolder> cache,
                                                    int groupPosition) {
        GroupItemInfo info = getItemInfo(getFlatPosition(groupPosition, -1), new GroupItemInfo());
        info.addFlag(FLAG_STICKY_HEADER);
        Group group = getGroupData(groupPosition);
        int viewType = getGroupViewType(groupPosition, group, info);
        RecyclerView.ViewHolder holder = cache.get(viewType);
        if (holder == null) {
            holder = (RecyclerView.ViewHolder) onCreateGroupViewHolder(parent, viewType);
            cache.put(viewType, holder);
        }
        onBindGroupViewHolder((Holder) holder, group, groupPosition, info);
        return holder;
    }
}

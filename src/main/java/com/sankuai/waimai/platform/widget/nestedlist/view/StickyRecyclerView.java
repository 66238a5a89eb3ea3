package com.sankuai.waimai.platform.widget.nestedlist.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.sankuai.waimai.platform.widget.nestedlist.adapter.NestedListAdapter;
import com.sankuai.waimai.platform.widget.recycler.RecyclerAdapterWrapper;
import com.sankuai.waimai.platform.widget.recycler.RecyclerScrollListener;

/**
 * A list that shows a nested list adapter; the header row of the group at the top stays pinned
 * there (for groups the adapter calls sticky) until the next group's header pushes it up.
 */
public class StickyRecyclerView extends RecyclerView {
    private NestedListAdapter groupedAdapter;
    private final SparseArray<ViewHolder> stickyHolders = new SparseArray<>();

    public StickyRecyclerView(Context context) {
        this(context, null);
    }

    public StickyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addItemDecoration(new StickyHeaderDecoration());
    }

    public void setGroupedAdapter(NestedListAdapter adapter) {
        this.groupedAdapter = adapter;
        stickyHolders.clear();
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(getContext()));
        }
        setAdapter(adapter == null ? null : new RecyclerAdapterWrapper<>(adapter));
    }

    /** The recycler view the list shows its rows in: the list itself. */
    public RecyclerView getWrappedRecyclerView() {
        return this;
    }

    public NestedListAdapter getGroupedAdapter() {
        return groupedAdapter;
    }

    public void addGroupScrollListener(RecyclerScrollListener listener) {
        addOnScrollListener(listener);
    }

    /**
     * Scrolls the child (a child position below 0: its group's header) to the top, below the
     * pinned header; highlight marks it for its binding.
     */
    public void selectChild(int groupPosition, int childPosition, boolean highlight) {
        if (groupedAdapter == null) {
            return;
        }
        int nested = groupedAdapter.getFlatPosition(groupPosition, childPosition);
        if (nested < 0) {
            return;
        }
        if (highlight) {
            groupedAdapter.setHighlighted(groupPosition, childPosition);
        }
        // a child goes below its group's pinned header, the header itself to the very top
        int offset = childPosition >= 0 && groupedAdapter.isStickyGroup(groupPosition) ? stickyHeight(groupPosition) : 0;
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(groupedAdapter.getHeaderCount() + nested, offset);
        } else {
            scrollToPosition(groupedAdapter.getHeaderCount() + nested);
        }
    }

    /**
     * Scrolls the group's header row to the top.
     */
    public void selectGroup(int groupPosition, boolean highlight) {
        selectChild(groupPosition, -1, highlight);
    }

    private int stickyHeight(int groupPosition) {
        View header = stickyHeader(groupPosition);
        return header == null ? 0 : header.getMeasuredHeight();
    }

    private View stickyHeader(int groupPosition) {
        if (getWidth() == 0) {
            return null;
        }
        View header = groupedAdapter.bindStickyHeader(this, stickyHolders, groupPosition).itemView;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }

    private final class StickyHeaderDecoration extends ItemDecoration {
        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, State state) {
            if (groupedAdapter == null || getChildCount() == 0) {
                return;
            }
            int position = getChildAdapterPosition(getChildAt(0));
            if (position == NO_POSITION || groupedAdapter.getItemKind(position) != NestedListAdapter.KIND_NESTED) {
                return;
            }
            int group = groupedAdapter.getGroupPosition(position - groupedAdapter.getHeaderCount());
            if (group < 0 || !groupedAdapter.isStickyGroup(group)) {
                return;
            }
            View header = stickyHeader(group);
            if (header == null) {
                return;
            }
            int top = 0;
            // the next group's header row pushes the pinned one up
            int nextGroup = groupedAdapter.getFlatPosition(group + 1, -1);
            int next = nextGroup < 0 ? NO_POSITION : groupedAdapter.getHeaderCount() + nextGroup;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (getChildAdapterPosition(child) == next && child.getTop() < header.getHeight()) {
                    top = child.getTop() - header.getHeight();
                }
            }
            canvas.save();
            canvas.translate(getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }
}

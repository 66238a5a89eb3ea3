package com.sankuai.waimai.store.newwidgets.list;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.store.newwidgets.NetInfoLoadView;

/**
 * A store list (SCRecyclerView) with a container pinned over its top (the current group's header)
 * and an empty view shown instead of the list when it has nothing to show.
 */
public class SCPinnedRecyclerView extends FrameLayout {
    public static ChangeQuickRedirect patchRedirect;
    public final SCRecyclerView recyclerView;
    public final FrameLayout pinnedContainer;
    public final NetInfoLoadView emptyView;
    private boolean dispatchNestedPreFling = true;
    private BaseListAdapter2 listAdapter;
    private ListBlock pinnedBlock;
    private int pinnedType;

    public SCPinnedRecyclerView(Context context) {
        this(context, null);
    }

    public SCPinnedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new SCRecyclerView(context) {
            @Override
            public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
                return dispatchNestedPreFling && super.dispatchNestedPreFling(velocityX, velocityY);
            }
        };
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pinnedContainer = new FrameLayout(context);
        addView(pinnedContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        emptyView = new NetInfoLoadView(context);
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                updatePinnedHeader();
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        listAdapter = adapter instanceof BaseListAdapter2 ? (BaseListAdapter2) adapter : null;
        recyclerView.setAdapter(adapter);
    }

    /**
     * Pins over the list's top the header (one of the adapter's header view types) of the group
     * whose items are first on screen; nothing is pinned above the first header.
     */
    @SuppressWarnings("unchecked")
    void updatePinnedHeader() {
        if (listAdapter == null) {
            return;
        }
        int first = recyclerView.getLayoutManager() instanceof LinearLayoutManager
                ? ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() : 0;
        int header = -1;
        for (int i = Math.min(recyclerView.getDataPosition(Math.max(first, 0)), listAdapter.getItemCount() - 1); i >= 0; i--) {
            if (listAdapter.isHeaderViewType(listAdapter.getItemViewType(i))) {
                header = i;
                break;
            }
        }
        if (header < 0) {
            pinnedContainer.removeAllViews();
            pinnedBlock = null;
            return;
        }
        int type = listAdapter.getItemViewType(header);
        if (pinnedBlock == null || pinnedType != type) {
            pinnedContainer.removeAllViews();
            pinnedBlock = listAdapter.createBlock(pinnedContainer, type);
            pinnedType = type;
            if (pinnedBlock == null) {
                return;
            }
            pinnedBlock.setCallback(listAdapter.callback);
            pinnedContainer.addView(pinnedBlock.createView(pinnedContainer));
        }
        pinnedBlock.bind(listAdapter.getItem(header), header);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setBottomMargin(int bottom) {
        recyclerView.setBottomMargin(bottom);
    }

    public void setOnScrollToBottomOrTopListener(ListLoadingController controller) {
        recyclerView.setOnScrollToBottomOrTopListener(controller);
    }

    public void setDispatchNestedPreFling(boolean enabled) {
        dispatchNestedPreFling = enabled;
    }

    /**
     * Tells listener, on each scroll, the first data item on screen and its top's offset.
     */
    public void addItemScrollListener(final ItemScrollListener listener) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (!(view.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                int first = ((LinearLayoutManager) view.getLayoutManager()).findFirstVisibleItemPosition();
                int position = recyclerView.getDataPosition(first);
                if (position < 0) {
                    return;
                }
                View child = view.getLayoutManager().findViewByPosition(first);
                listener.onItemScrolled(position, child == null ? 0 : -child.getTop(), view, view.getScrollState());
            }
        });
    }

    /**
     * The list shows again (the empty view hides) and the pinned header is laid out anew.
     */
    public void refreshPinnedHeader() {
        recyclerView.setVisibility(VISIBLE);
        pinnedContainer.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
        pinnedContainer.requestLayout();
        post(new Runnable() {
            @Override
            public void run() {
                updatePinnedHeader();
            }
        });
    }

    public int getPinnedHeight() {
        return pinnedContainer.getVisibility() == VISIBLE ? pinnedContainer.getHeight() : 0;
    }
}

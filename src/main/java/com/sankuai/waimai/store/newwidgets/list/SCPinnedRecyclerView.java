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
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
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
    }

    public int getPinnedHeight() {
        return pinnedContainer.getVisibility() == VISIBLE ? pinnedContainer.getHeight() : 0;
    }
}

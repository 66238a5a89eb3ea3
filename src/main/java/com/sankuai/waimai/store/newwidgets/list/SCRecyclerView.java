package com.sankuai.waimai.store.newwidgets.list;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * The store's list: it tells its controller when it reaches its end or its top, and can bring an
 * item to its middle.
 */
public class SCRecyclerView extends RecyclerView {
    private ListLoadingController loadingController;
    private int dividerHeight;

    public SCRecyclerView(Context context) {
        this(context, null);
    }

    public SCRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (loadingController == null) {
                    return;
                }
                if (dy > 0 && !canScrollVertically(1)) {
                    loadingController.onScrollToBottom();
                } else if (dy < 0 && !canScrollVertically(-1)) {
                    loadingController.onScrollToTop();
                }
            }
        });
    }

    /**
     * Leaves height pixels between the items (0: none); the list's background shows through.
     */
    public void setDividerHeight(int height) {
        if (dividerHeight == 0 && height > 0) {
            addItemDecoration(new ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                    outRect.set(0, 0, 0, dividerHeight);
                }
            });
        }
        dividerHeight = height;
        invalidateItemDecorations();
    }

    public void setOnScrollToBottomOrTopListener(ListLoadingController controller) {
        this.loadingController = controller;
    }

    /**
     * Scrolls a horizontal list so that the item at position sits in the middle.
     */
    public void scrollToCenter(int position) {
        LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            scrollToPosition(position);
            return;
        }
        View item = layoutManager.findViewByPosition(position);
        int itemWidth = item == null ? 0 : item.getWidth();
        ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, (getWidth() - itemWidth) / 2);
    }
}

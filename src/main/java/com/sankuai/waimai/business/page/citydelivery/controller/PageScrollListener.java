/*
 * Watches a RecyclerView of blocks to log exposure events, and opens the first block when the user
 * drags onward from the item at itemCount - 2 and lifts the finger. onScrolled caches the layout
 * manager, logs exposure when item 0 is fully visible, and during a drag near that item marks a
 * swipe. onScrollStateChanged records drags and, on idle, recomputes nearLastItem and logs
 * exposure. The touch listener consumes the nearLastItem and swipeTriggered pair on ACTION_UP.
 * loggedPositions keeps each position from being logged more than once per listener instance.
 */
package com.sankuai.waimai.business.page.citydelivery.controller;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.citydelivery.adapter.block.BlockAdapter;
import com.sankuai.waimai.business.page.citydelivery.block.model.BlockItem;
import com.sankuai.waimai.log.judas.JudasLogger;

import java.util.HashMap;
import java.util.List;

public final class PageScrollListener extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * blocks and blockAdapter are not assigned in this class. They must be set before scroll or
     * touch events arrive.
     */
    public List<BlockItem> blocks;
    public BlockAdapter blockAdapter;
    public RecyclerView recyclerView;
    public View.OnTouchListener touchListener;
    /**
     * A key is present once its position is logged, so get returning null means the position is
     * not logged yet.
     */
    public HashMap<Integer, Boolean> loggedPositions;
    /**
     * True when the list settles with item itemCount - 2 as the last fully visible item.
     */
    boolean nearLastItem;
    /**
     * Set during a drag with dx > 0.5 while nearLastItem holds. Cleared together with nearLastItem
     * on finger lift.
     */
    boolean swipeTriggered;
    private boolean isScrolling;
    private LinearLayoutManager layoutManager;

    public PageScrollListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,"", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,"");
            return;
        }
        this.loggedPositions = new HashMap<>();
        this.touchListener = new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                if (PatchProxy.isSupport(new Object[]{view, event}, this, changeQuickRedirect, false,
                        "", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, event}, this,
                            changeQuickRedirect, false, "")).booleanValue();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Both flags are cleared before the block opens, so a later lift does not open
                    // it again.
                    if (PageScrollListener.this.nearLastItem && PageScrollListener.this.swipeTriggered) {
                        PageScrollListener.this.swipeTriggered = false;
                        PageScrollListener.this.nearLastItem = false;
                        JudasLogger.click("").tag("").send();
                        PageScrollListener.this.blockAdapter.openBlock(PageScrollListener.this.blocks.get(0).id, PageScrollListener.this.blocks.get(0).type);
                    }
                }
                // Returning false leaves the event to the view's normal touch handling.
                return false;
            }
        };
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, Integer.valueOf(newState)}, this,
                changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{recyclerView, Integer.valueOf(newState)}, this, changeQuickRedirect, false,
                    "");
        } else {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    // onScrolled requires this flag before it sets swipeTriggered.
                    this.isScrolling = true;
                    return;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    return;
                case RecyclerView.SCROLL_STATE_IDLE: {
                    // layoutManager is assigned only in onScrolled, so this branch needs at least
                    // one onScrolled call first.
                    final int lastVisibleItem = this.layoutManager.findLastCompletelyVisibleItemPosition();
                    // Example with 6 items: nearLastItem becomes true only when position 4 is the
                    // last fully visible item.
                    if (lastVisibleItem == this.layoutManager.getItemCount() - 2) {
                        this.nearLastItem = true;
                    } else {
                        this.nearLastItem = false;
                    }
                    logExposure(lastVisibleItem);
                }

            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, Integer.valueOf(dx),
                Integer.valueOf(dy)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)}, this,
                    changeQuickRedirect,false, "");
        } else {
            super.onScrolled(recyclerView, dx, dy);
            // The cast requires the view's layout manager to be an OrientationLayoutManager. The
            // cached manager is also read by onScrollStateChanged.
            this.layoutManager = (OrientationLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            if (firstVisibleItemPosition == 0) {
                logExposure(firstVisibleItemPosition);
            }
            // A positive dx means the content scrolled toward its end.
            if (dx > 0.5 && nearLastItem && this.isScrolling) {
                swipeTriggered = true;
            }
        }
    }

    private void logExposure(int lastVisibleItem) {
        if (PatchProxy.isSupport(new Object[]{lastVisibleItem}, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{lastVisibleItem}, this, changeQuickRedirect, false,
                    "");
        } else if (lastVisibleItem != -1) {
            if (lastVisibleItem < blocks.size() - 1 && loggedPositions.get(lastVisibleItem) == null) {
                JudasLogger.exposure("").tag("").put("",
                        blocks.get(lastVisibleItem).id)
                        .put("", lastVisibleItem).send();
                loggedPositions.put(lastVisibleItem, true);
            }
            // Example with 5 blocks: for position 2, positions 2 and 3 are logged with their ids.
            // For position 3, position 3 is logged with its id, and position 4, the last block,
            // gets an event without an id.
            int position = lastVisibleItem + 1;
            if (loggedPositions.get(position) == null && position < blocks.size() - 1) {
                JudasLogger.exposure("").tag("").put("", blocks.get(position).id)
                        .put("", position).send();
                loggedPositions.put(position, true);
            } else if (loggedPositions.get(position) == null && position == blocks.size() - 1) {
                JudasLogger.exposure("").tag("").send();
                loggedPositions.put(position, true);
            }
        }

    }
}

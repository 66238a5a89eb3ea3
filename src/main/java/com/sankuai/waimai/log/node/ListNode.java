/*
 * Tracks which rows of a RecyclerView or ListView have appeared on screen and reports each newly
 * visible row once through ItemCallback.onExpose, and row clicks through onClick2. setView must be
 * called with the list to install its scroll listeners, plus a click listener for a ListView.
 * Those listeners keep the inherited firstVisible/lastVisible range current and run checkExposure
 * on the first scroll callback after the exposed flag is cleared, and again whenever scrolling
 * goes idle. checkExposure walks that range, and indexes already reported stay in the inherited
 * exposedItems set until an event passed to LogNode.handleEvent clears them.
 */
package com.sankuai.waimai.log.node;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.TextViewUtils;

public class ListNode extends LogNode {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by setView when the view is a RecyclerView; updateVisibleRange and isItemVisible
     * depend on it being assigned before a RecyclerView check runs.
     */
    private RecyclerView recyclerView;
    /**
     * Set only by setView for a ListView; isItemVisible tries it before the RecyclerView.
     */
    ListView listView;
    /**
     * setView takes the ListView's single item-click slot, so other click handling is placed here;
     * it is read on each click, so it may be set before or after setView.
     */
    public AdapterView.OnItemClickListener itemClickListener;
    /**
     * Same arrangement for ListView scroll events: the installed listener forwards both callbacks
     * here after doing its own work.
     */
    public AbsListView.OnScrollListener scrollListener;

    /**
     * When PatchProxy.isSupport finds a replacement for a method, the call goes to accessDispatch
     * and the method's own body is skipped; every method in this class starts this way.
     */
    public ListNode(ItemCallback callback) {
        super(callback);
        Object[] args = {callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "975ba869645d722708b15ae3f551b04c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "975ba869645d722708b15ae3f551b04c");
            return;
        }
    }

    /**
     * Reports each row in firstVisible..lastVisible that has not been reported yet and is actually
     * showing, then records it so later checks skip it.
     */
    @Override
    public final void checkExposure() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "940dfcfc5f69d33379b0be1ead34013f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "940dfcfc5f69d33379b0be1ead34013f");
            return;
        }
        // A RecyclerView range is read fresh from its layout manager here, while a ListView range
        // is whatever the last onScroll stored.
        if (view instanceof RecyclerView) {
            updateVisibleRange();
        }
        // Empty or unset range: the fields start as 0 and -1, so nothing is checked until a scroll
        // callback sets them. A ListView showing only headers (first position 0, 2 headers, last
        // position 1) yields 0 and -1 and stops here too, as does the -1 a LinearLayoutManager
        // returns when it has no items.
        if (firstVisible < 0 || firstVisible > lastVisible) {
            return;
        }
        for (int i = firstVisible; i <= lastVisible; i++) {
            if (!isExposed(i)) {
                if (callback != null) {
                    // A row inside the range that is not yet shown, or has no laid-out view, is
                    // left unmarked so a later check can still report it; markExposed runs only
                    // after onExpose, so a row is reported once until exposedItems is cleared.
                    if (isItemVisible(i)) {
                        callback.onExpose(i);
                        markExposed(i);
                    }
                }
            }
        }

    }

    /**
     * For callers that detect clicks themselves, since a RecyclerView gets no click listener here;
     * negative positions are dropped, and the position reaches onClick2 unchanged, with no header
     * offset applied.
     */
    public final void notifyClick(int position) {
        Object[] args = {position};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e13296e4ffdd541c13493a71c032c078", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e13296e4ffdd541c13493a71c032c078");
            return;
        }
        if (callback != null && position >= 0) {
            callback.onClick2(position);
        }
    }

    /**
     * Stores the view, then wires listeners according to its type; any other view type gets no
     * listeners and keeps an empty range, so checkExposure reports nothing unless the range is set
     * through setFirstVisible and setLastVisible.
     */
    @Override
    public final void setView(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b1eae83df3afa21c35cbfda764ebe27b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b1eae83df3afa21c35cbfda764ebe27b");
            return;
        }
        super.setView(view);
        if (this.view instanceof RecyclerView) {
            recyclerView = (RecyclerView) this.view;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    Object[] args = {recyclerView, dx, dy};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(args, this, redirect, false, "4655868c80b4d202f20fd12ed81d6fd0",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, redirect, false, "4655868c80b4d202f20fd12ed81d6fd0");
                        return;
                    }
                    super.onScrolled(recyclerView, dx, dy);
                    // onScrolled also arrives after a layout pass with dx and dy of 0, so this
                    // first check can report rows shown before the user scrolls; exposed then
                    // stays true until a RESET_CACHE event clears it.
                    updateVisibleRange();
                    if (!exposed) {

                        checkExposure();
                        exposed = true;
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    Object[] args = {recyclerView, newState};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(args, this, redirect, false, "fa2f5b7eaddb504bd01cbc19469834a1",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, redirect, false, "fa2f5b7eaddb504bd01cbc19469834a1");
                        return;
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                    switch (newState) {
                        // Apart from that first check, rows are checked only when scrolling stops,
                        // so rows that pass by during a drag or fling are not reported.
                        case RecyclerView.SCROLL_STATE_IDLE:
                            checkExposure();
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            break;
                    }
                }
            });
        } else if (this.view instanceof ListView) {
            listView = (ListView) this.view;
            // Replaces any item click listener already set on the ListView.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Object[] args = {parent, view, position, Long.valueOf(id)};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(args, this, redirect, false, "a4a2661cd2a98dc8121156027fdf0be0",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, redirect, false, "a4a2661cd2a98dc8121156027fdf0be0");
                        return;
                    }
                    // Headers are subtracted, so a header click gives a negative index, which is
                    // not passed to onClick2. itemClickListener gets the raw position.
                    int index = position - listView.getHeaderViewsCount();
                    if (callback != null && index >= 0) {
                        callback.onClick2(index);
                    }
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(parent, view, position, id);
                    }
                }
            });
            // Replaces any earlier ListView scroll listener; the onScroll below is the only place
            // a ListView range gets updated.
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    Object[] args = {view, scrollState};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(args, this, redirect, false, "7ce5e22026d986c54a5886bdfb268433",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, redirect, false, "7ce5e22026d986c54a5886bdfb268433");
                        return;
                    }
                    switch (scrollState) {
                        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

                            checkExposure();
                            break;

                        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                            break;
                    }
                    // Forwarded after this node's own check, in every scroll state.
                    if (scrollListener != null) {
                        scrollListener.onScrollStateChanged(view, scrollState);
                    }
                }

                @Override
                public void onScroll(AbsListView view,
                                     int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    Object[] args = {view, firstVisibleItem, visibleItemCount, totalItemCount};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(args, this, redirect, false, "1a0b154c338bcc92f68a9136f2f9771f",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(args, this, redirect, false, "1a0b154c338bcc92f68a9136f2f9771f");
                        return;
                    }
                    if (listView != null) {
                        // Converts adapter positions to header-free row indexes: with 2 headers,
                        // first position 1 and last position 5 give firstVisible 0 (a partly shown
                        // header clamps to 0) and lastVisible 3.
                        int firstPosition = listView.getFirstVisiblePosition();
                        int headerCount = listView.getHeaderViewsCount();
                        int lastPosition = listView.getLastVisiblePosition();
                        int firstVisible = firstPosition < headerCount ? 0 : firstPosition - headerCount;
                        int lastVisible = lastPosition - headerCount;
                        setFirstVisible(firstVisible);
                        setLastVisible(lastVisible);
                        // The first onScroll after the flag is cleared checks right away, since
                        // otherwise only the idle state would trigger a check.
                        if (!exposed) {
                            checkExposure();
                            exposed = true;
                        }
                    }
                    if (scrollListener != null) {
                        scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                    }
                }
            });
        }
    }

    /**
     * Tests the row's current view, which must be VISIBLE and pass TextViewUtils.isViewVisible. A
     * ListView child is found by position arithmetic, and a RecyclerView row through its view
     * holder.
     */
    private boolean isItemVisible(int i) {
        Object[] args = {i};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a588debf169dea3938eaf44fa98b4126", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "a588debf169dea3938eaf44fa98b4126");
        }
        boolean rst = false;
        if (listView != null) {
            // Child index is row plus headers minus first visible position: row 0 with 2 headers
            // and first position 1 is child 1. An index outside the attached children gives null,
            // and the row counts as not visible.
            View child = listView.getChildAt(i + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition());
            if (child != null && child.getVisibility() == View.VISIBLE && TextViewUtils.isViewVisible(child)) {
                rst = true;
            }
        } else if (recyclerView != null) {
            // Null when the row has no laid-out holder, which counts as not visible.
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
            View child = viewHolder == null ? null : viewHolder.itemView;
            if (child != null && child.getVisibility() == View.VISIBLE && TextViewUtils.isViewVisible(child)) {
                rst = true;
            }
        }

        return rst;
    }


    /**
     * Only a LinearLayoutManager, including subclasses such as GridLayoutManager, updates the
     * range; any other manager leaves the previous range, which starts empty.
     */
    void updateVisibleRange() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0e9d61231d17443b200983d6d0766422", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "0e9d61231d17443b200983d6d0766422");
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int lastVisible = linearLayoutManager.findLastVisibleItemPosition();

            setFirstVisible(linearLayoutManager.findFirstVisibleItemPosition());
            setLastVisible(lastVisible);
        }
    }
}

/*
 * Turns raw RecyclerView touches into item down, up, click and long-press callbacks on an
 * ItemTouchCallback. Registered as an item touch listener, it feeds every intercepted event to a
 * GestureDetector that calls back into this same object, and it handles ACTION_UP itself for the
 * up callback. Each handler finds the child view under the touch, converts it to an adapter
 * position, skips the footer row of a FooterAdapter and sets or clears the view's pressed state.
 * Every method first checks PatchProxy with changeQuickRedirect; when that reports support, the
 * call is dispatched there and the method's own body is skipped.
 */
package com.meituan.android.paybase.widgets.powerfulrecyclerview.touchhelper;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.android.paybase.widgets.powerfulrecyclerview.adapter.FooterAdapter;
import com.meituan.android.paybase.widgets.powerfulrecyclerview.listener.ItemTouchCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * RecyclerView Single Item Touch Event
 * the class implements SimpleOnGestureListener automatic
 * <br>
 * we can register an ItemTouchCallback and
 * listen onItemDown, onItemUp, onItemLongPress and onItemClick event in the callback
 */
public final class ItemClickDetector extends GestureDetector.SimpleOnGestureListener implements RecyclerView.OnItemTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built over the RecyclerView's context with this object as its listener, so onDown,
     * onSingleTapUp and onLongPress below are driven by it.
     */
    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;
    private ItemTouchCallback listener;

    public ItemClickDetector(RecyclerView recyclerView, ItemTouchCallback listener) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, listener}, this, changeQuickRedirect, false, "b34e33a72425a7c1a81162f53cca539f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, listener}, this, changeQuickRedirect, false, "b34e33a72425a7c1a81162f53cca539f");
            return;
        }
        // Only a null RecyclerView is rejected here; the listener is stored as passed.
        if (recyclerView == null)
            throw new IllegalArgumentException("RecyclerView and Listener arguments can not be null");

        this.recyclerView = recyclerView;
        this.listener = listener;
        this.gestureDetector = new GestureDetector(recyclerView.getContext(), this);
    }

    // Intercept-touch callback of the item touch listener
    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{view, ev}, this, changeQuickRedirect, false, "01246c23483d19acd96d2f76f2944953", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{view, ev}, this, changeQuickRedirect, false, "01246c23483d19acd96d2f76f2944953");
        }

        // The detector sees the event first, so on a tap's ACTION_UP onSingleTapUp reports the
        // click before onItemUp runs; the detector's return value is not used.
        gestureDetector.onTouchEvent(ev);
        // GestureDetector has no plain release callback, so the release is taken from the raw
        // action here.
        if (ev.getAction() == MotionEvent.ACTION_UP)
            onItemUp(ev);
        // Returning false never claims the gesture, so RecyclerView keeps scrolling and this
        // listener's onTouchEvent is not called.
        return false;
    }

    // Touch-event callback of the item touch listener
    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "2cf50f80b50f8ea52513c4c424ddbd2c", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "2cf50f80b50f8ea52513c4c424ddbd2c");
        }

        // A touch in padding or between children finds no view and reports nothing.
        View view = findItemView(e);
        if (view == null) {
            return super.onDown(e);
        }

        // getChildAdapterPosition gives NO_POSITION (-1) for a view without a bound adapter
        // position, which the position < 0 check below filters out.
        int position = recyclerView.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof FooterAdapter) {
            // When a footer is set it is the last adapter row, and touches on it are ignored.
            if (position == adapter.getItemCount() - 1 && ((FooterAdapter) adapter).hasFooterView()) {
                return super.onDown(e);
            }
            // Reported positions are shifted down by getFooterCount(): with a footer count of 1,
            // adapter position 3 is reported as 2, while position 0 becomes -1 and is dropped.
            position -= ((FooterAdapter) adapter).getFooterCount();
        }

        // The holder is looked up with the shifted position, before the negative check.
        RecyclerView.ViewHolder holder = findViewHolder(position);
        if (position < 0) {
            return super.onDown(e);
        }

        listener.onItemDown(holder, position);
        // Pressed stays set until onItemUp, onSingleTapUp or onLongPress clears it.
        view.setPressed(true);
        return super.onDown(e);
    }

    /**
     * Handles the release the same way onDown handles the press: same lookup and footer filtering,
     * then it notifies onItemUp and clears the pressed state.
     */
    private void onItemUp(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "094076987305599df138af8d55f65718", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "094076987305599df138af8d55f65718");
            return;
        }

        View view = findItemView(event);
        if (view == null) {
            return;
        }

        int position = recyclerView.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof FooterAdapter) {
            if (position == adapter.getItemCount() - 1 && ((FooterAdapter) adapter).hasFooterView()) {
                return;
            }
            position -= ((FooterAdapter) adapter).getFooterCount();
        }

        RecyclerView.ViewHolder holder = findViewHolder(position);
        if (position < 0) {
            return;
        }

        listener.onItemUp(holder, position);
        view.setPressed(false);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "8a4fd681d76c24d8681564a5bc3be2e3", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "8a4fd681d76c24d8681564a5bc3be2e3");
        }

        View view = findItemView(e);
        if (view == null) {
            return false;
        }

        // Pressed is cleared before the footer and position checks, so it is cleared even on the
        // footer row.
        view.setPressed(false);

        int position = recyclerView.getChildAdapterPosition(view);
        // Unlike the other handlers, this one fetches the holder with the adapter position before
        // the footer shift.
        RecyclerView.ViewHolder holder = findViewHolder(position);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof FooterAdapter) {
            if (position == adapter.getItemCount() - 1 && ((FooterAdapter) adapter).hasFooterView()) {
                return false;
            }
            position = position - ((FooterAdapter) adapter).getFooterCount();
        }

        if (position < 0) {
            return false;
        } else {
            listener.onItemClick(holder, position);
            // Returning true marks the tap as handled for the GestureDetector.
            return true;
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "8044862256137f8ddbb226cd6a36c499", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "8044862256137f8ddbb226cd6a36c499");
            return;
        }

        View view = findItemView(e);
        if (view == null) {
            return;
        }

        int position = recyclerView.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof FooterAdapter) {
            if (position == adapter.getItemCount() - 1 && ((FooterAdapter) adapter).hasFooterView()) {
                return;
            }
            position = position - ((FooterAdapter) adapter).getFooterCount();
        }

        RecyclerView.ViewHolder holder = findViewHolder(position);

        if (position < 0) {
            return;
        }

        // Raw screen coordinates are passed, not coordinates relative to the RecyclerView, and the
        // boolean result of onItemLongPress is not used.
        listener.onItemLongPress(holder, position, e.getRawX(), e.getRawY());
        view.setPressed(false);
    }

    @Nullable
    private View findItemView(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "c4f2e2912e57e80dce6a15676b66306d", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "c4f2e2912e57e80dce6a15676b66306d");
        }

        // The event coordinates here are relative to the RecyclerView, which is what
        // findChildViewUnder expects.
        return recyclerView.findChildViewUnder(event.getX(), event.getY());
    }

    private RecyclerView.ViewHolder findViewHolder(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "576ee534f92e1d31b3856f8e2ee96840", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "576ee534f92e1d31b3856f8e2ee96840");
        }

        // May return null when no holder is laid out for that position; callers pass the result to
        // the listener as it is.
        return recyclerView.findViewHolderForAdapterPosition(position);
    }
}

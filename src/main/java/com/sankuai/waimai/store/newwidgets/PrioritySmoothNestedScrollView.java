package com.sankuai.waimai.store.newwidgets;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A scroll view over a header and an inner list: a scroll that the list starts moves this view
 * first, until the header is out of sight (the view "sticks"), then the list. While scrolling is
 * forbidden it stands still.
 */
public class PrioritySmoothNestedScrollView extends NestedScrollView {

    public interface OnStickListener {
        void onStickChanged(boolean stick);
    }

    public interface OnHomePageSmoothNestedScrollListener {
        void onScrollChanged(int scrollY);
    }

    /**
     * The block over the list that follows this view's scroll (its scroll y).
     */
    public interface OnScrollChangedListener {
        void onScrollChanged(int scrollY);
    }

    public interface OnTabChangedListener {
        void onTabChanged(int tab);
    }

    private final List<OnStickListener> stickListeners = new ArrayList<>();
    private final List<OnTabChangedListener> tabChangedListeners = new ArrayList<>();
    private OnScrollChangedListener priorityBlock;
    private final List<OnScrollListener> onScrollListeners = new ArrayList<>();
    private OnHomePageSmoothNestedScrollListener scrollListener;
    private boolean vertical = true;
    private boolean forbidScroll;
    private boolean stick;

    public PrioritySmoothNestedScrollView(Context context) {
        super(context);
    }

    public PrioritySmoothNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Told of each scroll: the new scroll position.
     */
    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        onScrollListeners.add(listener);
    }

    public void addStickListener(OnStickListener listener) {
        stickListeners.add(listener);
    }

    public void setOnHomePageSmoothNestedScrollListener(OnHomePageSmoothNestedScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * The header scrolls out of sight first; the body below it is given this view's height, so
     * that once the view sticks the body's own list scrolls.
     */
    public void bind(final View body, View header) {
        if (body == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = body.getLayoutParams();
                if (params != null && getHeight() > 0 && params.height != getHeight()) {
                    params.height = getHeight();
                    body.setLayoutParams(params);
                }
            }
        });
    }

    public void setPriorityBlock(OnScrollChangedListener block) {
        priorityBlock = block;
    }

    /**
     * Kept for the page's tabs; no tab switch of this view tells them yet.
     */
    public void addOnTabChangedListener(OnTabChangedListener listener) {
        tabChangedListeners.add(listener);
    }

    public void setNestedScrollEnabled(boolean enabled) {
        setNestedScrollingEnabled(enabled);
    }

    public void setIsVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public void setForbidScroll(boolean forbidScroll) {
        this.forbidScroll = forbidScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !forbidScroll && vertical && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !forbidScroll && super.onTouchEvent(ev);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        if (!forbidScroll && dy > 0 && canScrollVertically(1)) {
            int before = getScrollY();
            scrollBy(0, dy);
            consumed[1] = getScrollY() - before;
            return;
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (forbidScroll) {
            return;
        }
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        if (forbidScroll) {
            return false;
        }
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(t);
        }
        if (priorityBlock != null) {
            priorityBlock.onScrollChanged(t);
        }
        for (OnScrollListener listener : onScrollListeners) {
            listener.onScroll(t);
        }
        boolean nowStick = !canScrollVertically(1) && t > 0;
        if (nowStick != stick) {
            stick = nowStick;
            for (OnStickListener listener : stickListeners) {
                listener.onStickChanged(stick);
            }
        }
    }
}

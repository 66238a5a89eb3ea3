package com.sankuai.waimai.platform.widget.dragexpandlayout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.sankuai.waimai.platform.widget.dragexpandlayout.manager.ExpandRatioChangeListener;
import com.sankuai.waimai.platform.widget.dragexpandlayout.manager.ExpandStateManager;
import com.sankuai.waimai.platform.widget.dragexpandlayout.manager.ExpandStatusChangeListener;
import com.sankuai.waimai.platform.widget.dragexpandlayout.manager.ScrollViewManager;

/**
 * A layout whose content (its first child) starts low, at the collapsed top, and can be dragged up
 * to the expanded top and back. Dragging down starts only while the content's scroll view is at
 * its top.
 */
public abstract class BaseDragExpandLayout extends FrameLayout {
    protected ExpandStateManager.State expandState = ExpandStateManager.State.Normal;
    private ExpandStatusChangeListener expandStatusChangeListener;
    private ExpandRatioChangeListener expandRatioChangeListener;
    private ScrollViewManager scrollViewManager;
    private boolean canIntercept = true;
    private int collapsedTop;
    private int expandedTop;
    private int top;
    private float lastY;
    private float downY;
    private boolean dragging;
    private ExpandStateManager.State dragStartState = ExpandStateManager.State.Normal;
    private final int touchSlop;

    public BaseDragExpandLayout(Context context) {
        this(context, null);
    }

    public BaseDragExpandLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BaseDragExpandLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** A view above the content that moves with it, if any. */
    public abstract View getHeaderView();

    public void setExpandStatusChangeListener(ExpandStatusChangeListener listener) {
        this.expandStatusChangeListener = listener;
    }

    public void setExpandRatioChangeListener(ExpandRatioChangeListener listener) {
        this.expandRatioChangeListener = listener;
    }

    public void setScrollViewManager(ScrollViewManager manager) {
        this.scrollViewManager = manager;
    }

    public void setCanIntercepter(boolean canIntercept) {
        this.canIntercept = canIntercept;
    }

    /** The content's top when collapsed and when expanded, in px. */
    public void setExpandHeights(Activity activity, int collapsedTop, int expandedTop) {
        this.collapsedTop = collapsedTop;
        this.expandedTop = Math.min(expandedTop, collapsedTop);
        moveTo(expandState == ExpandStateManager.State.Expanded ? this.expandedTop : this.collapsedTop);
    }

    public void setExpanded(boolean expanded) {
        moveTo(expanded ? expandedTop : collapsedTop);
        settle();
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void moveTo(int newTop) {
        top = Math.max(expandedTop, Math.min(collapsedTop, newTop));
        View content = content();
        if (content != null) {
            content.setTranslationY(top);
        }
        View header = getHeaderView();
        if (header != null) {
            header.setTranslationY(top - header.getHeight());
        }
        if (expandRatioChangeListener != null && collapsedTop > expandedTop) {
            expandRatioChangeListener.onExpandRatioChanged((collapsedTop - top) / (float) (collapsedTop - expandedTop));
        }
    }

    private void settle() {
        ExpandStateManager.State old = expandState;
        boolean expanded = top == expandedTop && collapsedTop != expandedTop;
        expandState = expanded ? ExpandStateManager.State.Expanded
                : top == collapsedTop ? ExpandStateManager.State.Normal : ExpandStateManager.State.Dragging;
        if (old != expandState && expandStatusChangeListener != null && expandState != ExpandStateManager.State.Dragging) {
            expandStatusChangeListener.onExpandStatusChanged(expanded);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canIntercept || collapsedTop == expandedTop) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                boolean atTop = scrollViewManager == null || scrollViewManager.isAtTop();
                if ((dy < -touchSlop && top > expandedTop) || (dy > touchSlop && atTop && top < collapsedTop)) {
                    dragging = true;
                    dragStartState = expandState;
                    lastY = event.getY();
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveTo(top + (int) (event.getY() - lastY));
                lastY = event.getY();
                expandState = ExpandStateManager.State.Dragging;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                expandState = dragStartState;
                setExpanded(top - expandedTop < collapsedTop - top);
                return true;
            default:
                return true;
        }
    }
}

package com.sankuai.waimai.log.judas;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A scroll view that says when scrolling has settled, so that the views then on screen can be
 * reported as seen, and whether a view is on screen.
 */
public class ExposeScrollView extends ScrollView {
    private static final long SETTLE_DELAY = 100;
    private OnExposeListener onExposeListener;
    private OnScrollListener onScrollListener;
    private final Rect visible = new Rect();
    private final Runnable exposeCheck = new Runnable() {
        @Override
        public void run() {
            if (onExposeListener != null) {
                onExposeListener.onExpose();
            }
        }
    };

    public ExposeScrollView(Context context) {
        super(context);
    }

    public ExposeScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setOnExposeListener(OnExposeListener listener) {
        this.onExposeListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    /** Whether some of the view is inside this scroll view's visible area. */
    public boolean isViewExposed(View view) {
        return view != null && view.isShown() && view.getLocalVisibleRect(visible);
    }

    /** Starts over: the views on screen now are reported once scrolling settles. */
    public void resetExposure() {
        removeCallbacks(exposeCheck);
        postDelayed(exposeCheck, SETTLE_DELAY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(t, oldt);
        }
        resetExposure();
    }

    public interface OnExposeListener {
        void onExpose();
    }

    public interface OnScrollListener {
        void onScrollChanged(int scrollY, int oldScrollY);
    }
}

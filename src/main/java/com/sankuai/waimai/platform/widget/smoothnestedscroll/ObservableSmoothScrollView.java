package com.sankuai.waimai.platform.widget.smoothnestedscroll;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A NestedScrollView that tells its listener each change of scroll state: 0 idle, 1 dragged by
 * touch, 2 settling after the finger left.
 */
public class ObservableSmoothScrollView extends NestedScrollView {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;
    private static final long IDLE_DELAY = 100;

    public interface OnScrollListener {
        void onScrollStateChanged(ObservableSmoothScrollView scrollView, int state);
    }

    private OnScrollListener listener;
    private boolean dragging;
    private int scrollState = SCROLL_STATE_IDLE;
    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            if (!dragging) {
                setScrollState(SCROLL_STATE_IDLE);
            }
        }
    };

    public ObservableSmoothScrollView(Context context) {
        super(context);
    }

    public ObservableSmoothScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableSmoothScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    setScrollState(SCROLL_STATE_SETTLING);
                    postIdleCheck();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!dragging) {
            postIdleCheck();
        }
    }

    private void postIdleCheck() {
        removeCallbacks(idleCheck);
        postDelayed(idleCheck, IDLE_DELAY);
    }

    private void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            if (listener != null) {
                listener.onScrollStateChanged(this, state);
            }
        }
    }
}

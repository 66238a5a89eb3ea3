package com.sankuai.waimai.business.page.citydelivery.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * The header's horizontal row of category tabs. It tells its listener when the row starts to be
 * dragged (1), moves on by itself (2) and comes to rest (0), so the tabs now in sight are reported
 * once the row stops.
 */
public class CityDeliveryHorizontalScrollView extends HorizontalScrollView {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;
    private static final int IDLE_DELAY = 100;

    private ScrollViewListener scrollViewListener;
    private int scrollState = SCROLL_STATE_IDLE;
    private boolean touching;
    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            if (!touching) {
                setScrollState(SCROLL_STATE_IDLE);
            }
        }
    };

    /** Hears the row's scroll state change. */
    public interface ScrollViewListener {
        void onScrollStateChanged(int state);
    }

    public CityDeliveryHorizontalScrollView(Context context) {
        super(context);
    }

    public CityDeliveryHorizontalScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.scrollViewListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                setScrollState(SCROLL_STATE_DRAGGING);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                removeCallbacks(idleCheck);
                postDelayed(idleCheck, IDLE_DELAY);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        if (!touching) {
            setScrollState(SCROLL_STATE_SETTLING);
            removeCallbacks(idleCheck);
            postDelayed(idleCheck, IDLE_DELAY);
        }
    }

    private void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            if (scrollViewListener != null) {
                scrollViewListener.onScrollStateChanged(state);
            }
        }
    }
}

package com.sankuai.waimai.store.newwidgets.indicator;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * The store's TabLayout: it also tells whether its tabs are being scrolled sideways (1) or have
 * come to rest (0).
 */
public class SCTabLayout extends TabLayout {

    public interface OnTabScrollStateChangedListener {
        void onScrollStateChanged(int state);
    }

    private static final long IDLE_DELAY = 100;

    private OnTabScrollStateChangedListener scrollStateListener;
    private boolean scrolling;
    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            scrolling = false;
            if (scrollStateListener != null) {
                scrollStateListener.onScrollStateChanged(0);
            }
        }
    };

    public SCTabLayout(Context context) {
        super(context);
    }

    public SCTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabScrollStateChangedListener(OnTabScrollStateChangedListener listener) {
        this.scrollStateListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!scrolling) {
            scrolling = true;
            if (scrollStateListener != null) {
                scrollStateListener.onScrollStateChanged(1);
            }
        }
        removeCallbacks(idleCheck);
        postDelayed(idleCheck, IDLE_DELAY);
    }
}

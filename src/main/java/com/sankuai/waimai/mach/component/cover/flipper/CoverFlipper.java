package com.sankuai.waimai.mach.component.cover.flipper;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.sankuai.waimai.mach.component.cover.CoverConfig;
import com.sankuai.waimai.mach.utils.DensityUtils2;

/**
 * Shows the adapter's pages as a stack of covers, the current page in front and the next ones
 * behind it, smaller, fainter and offset; while running, the front page fades out every
 * fadeInterval and the next comes forward, and the listener hears the new index.
 */
public class CoverFlipper extends FrameLayout {
    /** At most this many pages are stacked. */
    private static final int VISIBLE_PAGES = 3;

    public enum State {
        IDLE, RUNNING, STOPPED
    }

    public interface OnIndexChangedListener {
        void onIndexChanged(int index);
    }

    private CoverConfig config = new CoverConfig();
    private CoverFlipperAdapter adapter;
    private OnIndexChangedListener indexChangedListener;
    private State state = State.IDLE;
    private int currentIndex;

    private final Runnable flipTask = new Runnable() {
        @Override
        public void run() {
            View front = getChildAt(getChildCount() - 1);
            if (front == null) {
                return;
            }
            front.animate().alpha(0f).setDuration(config.coverDuration).withEndAction(new Runnable() {
                @Override
                public void run() {
                    showNext();
                    if (state == State.RUNNING) {
                        postDelayed(flipTask, config.fadeInterval);
                    }
                }
            });
        }
    };

    public CoverFlipper(Context context) {
        super(context);
        setClipChildren(false);
    }

    public void setConfig(CoverConfig config) {
        this.config = config;
        layoutPages();
    }

    public void setAdapter(CoverFlipperAdapter adapter) {
        this.adapter = adapter;
        this.currentIndex = 0;
        layoutPages();
    }

    public void setIndexChangedListener(OnIndexChangedListener listener) {
        this.indexChangedListener = listener;
    }

    public State getState() {
        return state;
    }

    /** Starts flipping from the current page; a flipper with fewer than two pages stays still. */
    public void startFlip() {
        removeCallbacks(flipTask);
        if (adapter == null || adapter.getCount() < 2) {
            return;
        }
        state = State.RUNNING;
        postDelayed(flipTask, config.fadeInterval);
    }

    public void stopFlip() {
        removeCallbacks(flipTask);
        if (state == State.RUNNING) {
            state = State.STOPPED;
        }
    }

    /** Goes on flipping after the view came back on screen. */
    public void start() {
        startFlip();
    }

    /** Pauses flipping while the view is off screen. */
    public void stop() {
        stopFlip();
    }

    void showNext() {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        currentIndex = (currentIndex + 1) % adapter.getCount();
        layoutPages();
        if (indexChangedListener != null) {
            indexChangedListener.onIndexChanged(currentIndex);
        }
    }

    /** Stacks the pages from the current one: the front page is the last child. */
    private void layoutPages() {
        removeAllViews();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int pages = Math.min(VISIBLE_PAGES, adapter.getCount());
        boolean vertical = "vertical".equals(config.layoutDirection);
        for (int depth = pages - 1; depth >= 0; depth--) {
            View page = adapter.getView(currentIndex + depth, null, this);
            float scale = (float) Math.pow(config.scaleOffset, depth);
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(Math.max(0f, 1f - depth * config.fadeOffset / 100f));
            float offset = depth * DensityUtils2.dp2px(config.childOffset);
            if (vertical) {
                page.setTranslationY(offset);
            } else {
                page.setTranslationX(offset);
            }
            addView(page);
        }
    }
}

package com.sankuai.waimai.business.page.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one of its pages at a time and, while looping, moves up to the next page every few
 * seconds, telling its listener which page shows.
 */
public class VerticalScrollerPager extends FrameLayout {
    private static final long INTERVAL = 3000L;

    public interface OnPageChangeListener {
        void onPageChanged(int position);
    }

    private final List<View> pages = new ArrayList<>();
    private OnPageChangeListener listener;
    private int current;
    private boolean attached;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1 && attached) {
                showPage((current + 1) % pages.size());
                postDelayed(this, INTERVAL);
            }
        }
    };

    public VerticalScrollerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAttached(boolean attached) {
        this.attached = attached;
    }

    public void addPage(View page) {
        pages.add(page);
    }

    public void clearPages() {
        stopLoop();
        pages.clear();
        removeAllViews();
        current = 0;
    }

    public void notifyPagesChanged() {
        removeAllViews();
        for (View page : pages) {
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showPage(Math.min(current, Math.max(pages.size() - 1, 0)));
    }

    public void setScrollPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void startLoop(long delay) {
        removeCallbacks(next);
        postDelayed(next, delay + INTERVAL);
    }

    /** Shows the pages added so far and starts looping. */
    public void startScroll() {
        notifyPagesChanged();
        attached = true;
        startLoop(0L);
    }

    public void stopLoop() {
        removeCallbacks(next);
    }

    private void showPage(int position) {
        current = position;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        if (listener != null && !pages.isEmpty()) {
            listener.onPageChanged(position);
        }
    }
}

// The store's auto-scrolling banner (no first-commit file is in this package): a pager
// of the adapter's pages that turns to the next page every few seconds while started, wrapping
// round at the end; it hides itself when it has no page.
package com.sankuai.waimai.store.newwidgets.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class AutoScrollPagerView extends FrameLayout {
    private static final long INTERVAL = 3000;
    private final ViewPager pager;
    private boolean autoScrolling;
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (!autoScrolling || pager.getAdapter() == null || pager.getAdapter().getCount() < 2) {
                return;
            }
            pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount(), true);
            postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollPagerView(Context context) {
        this(context, null);
    }

    public AutoScrollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void init() {
    }

    /**
     * Told which page shows.
     */
    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }

    private boolean ready;

    /**
     * Readies the banner for data; until then the callers leave it alone.
     */
    public void setup() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public void resume() {
        onShow();
    }

    public void pause() {
        onHide();
    }

    public void setData(List<?> list, final OnPageSelectedListener listener, BannerPagerAdapter adapter) {
        setData(list, adapter);
        pager.clearOnPageChangeListeners();
        if (listener != null) {
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    listener.onPageSelected(position);
                }
            });
            listener.onPageSelected(pager.getCurrentItem());
        }
    }

    public ViewPager getViewPager() {
        return pager;
    }

    public void setData(List<?> list, BannerPagerAdapter adapter) {
        pager.setPageMargin(adapter.style.getPageSpacing());
        pager.setAdapter(adapter);
        setVisibility(list == null || list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void startAutoScroll() {
        removeCallbacks(turnPage);
        autoScrolling = true;
        postDelayed(turnPage, INTERVAL);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        removeCallbacks(turnPage);
    }

    public boolean isAutoScrolling() {
        return autoScrolling;
    }

    /**
     * Whether the callers show and hide the banner with its data (they do).
     */
    public boolean isAutoHideEnabled() {
        return true;
    }

    public boolean isVisibilityManaged() {
        return isAutoHideEnabled();
    }

    /**
     * The banner's page shows again: it goes on turning if it has pages to turn.
     */
    public void onShow() {
        if (pager.getAdapter() != null && pager.getAdapter().getCount() > 1) {
            startAutoScroll();
        }
    }

    public void onHide() {
        stopAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(turnPage);
    }
}

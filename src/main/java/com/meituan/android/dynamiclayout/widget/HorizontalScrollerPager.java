package com.meituan.android.dynamiclayout.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.dynamiclayout.viewnode.AutoScrollNode;
import com.meituan.android.dynamiclayout.viewnode.ViewNode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The pager of the "HorizontalPager" tag: its visible children are the pages, turned
 * automatically as the node says, with the dot indicator following the current page.
 */
public final class HorizontalScrollerPager extends ViewPager implements NodeContainer, ViewEventListenerOwner, ChildLayoutManager {
    private final List<View> childViews = new ArrayList<>();
    private final List<View> visiblePages = new ArrayList<>();
    private DotIndicator indicator;
    private WeakReference<ScrollEventListener> listenerRef;
    private boolean autoScroll = true;
    private int interval = 3000;
    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (visiblePages.size() > 1) {
                setCurrentItem((getCurrentItem() + 1) % visiblePages.size(), true);
            }
        }
    };

    public HorizontalScrollerPager(Context context) {
        super(context);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return visiblePages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = visiblePages.get(position);
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.setCurrentIndex(position);
                }
                scheduleAutoScroll();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                ViewEventNotifier.dispatchPageState(listenerRef, HorizontalScrollerPager.this, state);
            }
        });
    }

    private void scheduleAutoScroll() {
        removeCallbacks(autoScrollTask);
        if (autoScroll && interval > 0 && visiblePages.size() > 1) {
            postDelayed(autoScrollTask, interval);
        }
    }

    public final void setIndicator(DotIndicator indicator) {
        this.indicator = indicator;
        indicator.setCount(visiblePages.size());
        indicator.setCurrentIndex(getCurrentItem());
    }

    @Override
    public final ViewGroup.LayoutParams createLayoutParams(ViewNode viewNode, ViewNode viewNode2) {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public final void applyLayoutParams(ViewGroup.LayoutParams layoutParams, ViewNode viewNode) {
    }

    @Override
    public final void addChildView(View view) {
        childViews.add(view);
    }

    public final int getChildViewCount() {
        return childViews.size();
    }

    public final int getVisibleViewCount() {
        return visiblePages.size();
    }

    @Override
    public final void refresh() {
        visiblePages.clear();
        for (View view : childViews) {
            if (view.getVisibility() == VISIBLE) {
                visiblePages.add(view);
            }
        }
        getAdapter().notifyDataSetChanged();
        if (indicator != null) {
            indicator.setCount(visiblePages.size());
            indicator.setCurrentIndex(getCurrentItem());
        }
        scheduleAutoScroll();
    }

    @Override
    public final void onNodeReady(ViewNode viewNode) {
        if (viewNode instanceof AutoScrollNode) {
            autoScroll = ((AutoScrollNode) viewNode).autoScroll;
            interval = ((AutoScrollNode) viewNode).autoScrollInterval;
            scheduleAutoScroll();
        }
    }

    @Override
    public final void setViewEventListener(ScrollEventListener scrollEventListener) {
        listenerRef = scrollEventListener != null ? new WeakReference<>(scrollEventListener) : null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(autoScrollTask);
    }
}

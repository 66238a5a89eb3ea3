package com.meituan.android.barcodecashier.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.meituan.android.barcodecashier.widget.indicator.slidebar.SlideBar;

/**
 * A row of tabs that scrolls sideways, with a bar under (or behind) the selected tab. Each tab
 * hears through the transition listener how selected it is (1 selected, 0 not).
 */
public class ScrollIndicatorView extends HorizontalScrollView {

    /** Styles a tab by how selected it is. */
    public interface PageTransformer {
        void transform(View page, int position, float positionOffset);
    }

    /** A tab was tapped. */
    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    private final FrameLayout frame;
    private final LinearLayout tabs;
    private SlideBar scrollBar;
    private PageTransformer transition;
    private OnItemSelectListener itemSelectListener;
    private int currentItem;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        frame = new FrameLayout(context);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        frame.addView(tabs, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(frame, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setScrollBar(SlideBar bar) {
        if (scrollBar != null) {
            frame.removeView(scrollBar.getView());
        }
        scrollBar = bar;
        if (bar != null) {
            frame.addView(bar.getView(), 0, new FrameLayout.LayoutParams(0, 0));
        }
        updateBar();
    }

    public void setOnTransitionListener(PageTransformer listener) {
        transition = listener;
        setCurrentItem(currentItem);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        itemSelectListener = listener;
    }

    /** Puts in the tabs' views, in order. */
    public void setTabs(View[] views) {
        tabs.removeAllViews();
        for (int i = 0; i < views.length; i++) {
            final int position = i;
            views[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemSelectListener != null) {
                        itemSelectListener.onItemSelected(position);
                    }
                }
            });
            tabs.addView(views[i]);
        }
        setCurrentItem(Math.min(currentItem, Math.max(0, views.length - 1)));
    }

    public int getTabCount() {
        return tabs.getChildCount();
    }

    public View getTab(int position) {
        return tabs.getChildAt(position);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        currentItem = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            tab.setSelected(i == position);
            if (transition != null) {
                transition.transform(tab, i, i == position ? 1f : 0f);
            }
        }
        updateBar();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateBar();
    }

    private void updateBar() {
        View tab = tabs.getChildAt(currentItem);
        if (scrollBar == null || tab == null || tab.getWidth() == 0) {
            return;
        }
        View bar = scrollBar.getView();
        int width = scrollBar.getWidth(tab.getWidth());
        int height = scrollBar.getHeight(tab.getHeight());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bar.getLayoutParams();
        if (params.width != width || params.height != height) {
            params.width = width;
            params.height = height;
            bar.setLayoutParams(params);
        }
        bar.setTranslationX(tab.getLeft() + (tab.getWidth() - width) / 2f);
        if (scrollBar.getListener() == SlideBar.SlideBarListener.TOP) {
            bar.setTranslationY(0);
        } else if (scrollBar.getListener() == SlideBar.SlideBarListener.BOTTOM) {
            bar.setTranslationY(tab.getHeight() - height);
        } else {
            bar.setTranslationY((tab.getHeight() - height) / 2f);
        }
    }
}

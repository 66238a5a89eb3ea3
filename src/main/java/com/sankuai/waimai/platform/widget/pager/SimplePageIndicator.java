package com.sankuai.waimai.platform.widget.pager;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots, one per page, the current page's dot checked (dark, the others light). It follows
 * a ViewPager given to setViewPager, or is told the page count and the current page (setup,
 * setCheckedPosition). With one page or none no dot shows. The show mode is kept for callers that
 * set it. Added to a pager as its page listener, it checks the dot of each page the pager
 * selects (the page's position modulo the dot count, for a pager that goes round).
 */
public class SimplePageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    private static final int CHECKED_COLOR = 0xFF333333;
    private static final int NORMAL_COLOR = 0xFFCCCCCC;
    private int showMode;
    private boolean loop;
    private int count;
    private int checked;

    public SimplePageIndicator(Context context) {
        this(context, null);
    }

    public SimplePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void init(int showMode, boolean loop) {
        this.showMode = showMode;
        this.loop = loop;
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }

    public int getShowMode() {
        return showMode;
    }

    /** count dots, the one at position checked. */
    public void setup(int count, int position) {
        this.count = Math.max(count, 0);
        removeAllViews();
        if (this.count > 1) {
            int size = (int) (6 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < this.count; i++) {
                View dot = new View(getContext());
                LayoutParams params = new LayoutParams(size, size);
                params.leftMargin = size / 2;
                params.rightMargin = size / 2;
                addView(dot, params);
            }
        }
        setCheckedPosition(position);
    }

    public void setCheckedPosition(int position) {
        if (count <= 0) {
            return;
        }
        checked = loop ? ((position % count) + count) % count : Math.max(0, Math.min(position, count - 1));
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == checked ? CHECKED_COLOR : NORMAL_COLOR);
            getChildAt(i).setBackground(dot);
        }
    }

    public int getCheckedPosition() {
        return checked;
    }

    /** The pager is scrolling from position; the dot changes once past half way. */
    public void setScrollPosition(int position, int offset) {
        setCheckedPosition(offset > getWidth() / 2 && getWidth() > 0 ? position + 1 : position);
    }

    @Override
    public void onPageSelected(int position) {
        if (count > 0) {
            setCheckedPosition(position % count);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setViewPager(ViewPager viewPager) {
        setup(viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0, viewPager.getCurrentItem());
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
    }
}

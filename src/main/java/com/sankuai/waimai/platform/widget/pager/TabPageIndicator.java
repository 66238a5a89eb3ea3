package com.sankuai.waimai.platform.widget.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab per page of a ViewPager; tapping a tab shows its page, and the tab of the page shown is
 * selected.
 */
public class TabPageIndicator extends HorizontalScrollView {
    protected final LinearLayout tabLayout;
    protected String[] tabs;
    protected ViewPager viewPager;
    protected final View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Object tag = view.getTag();
            if (viewPager != null && tag instanceof Integer) {
                viewPager.setCurrentItem((Integer) tag);
            }
        }
    };

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        notifyDataSetChanged();
    }

    public void setTabs(String[] tabs) {
        this.tabs = tabs;
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the titles (or the pager's page titles). */
    public void notifyDataSetChanged() {
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = tabs != null ? tabs.length : adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = tabs != null ? tabs[i] : adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title, 0);
        }
        selectTab(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    /** Adds the tab view for index. */
    public void addTab(int index, CharSequence title, int iconResId) {
        TextView tabView = new TextView(getContext());
        tabView.setText(title);
        tabView.setGravity(Gravity.CENTER);
        tabView.setTag(index);
        tabView.setOnClickListener(tabClickListener);
        tabLayout.addView(tabView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setSelected(i == position);
        }
    }
}

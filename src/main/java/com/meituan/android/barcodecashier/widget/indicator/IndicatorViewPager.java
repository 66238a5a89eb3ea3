package com.meituan.android.barcodecashier.widget.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Joins a tab row and a pager: a tapped tab turns the pager, a turned page selects its tab, and
 * one adapter makes both the tabs and the pages.
 */
public class IndicatorViewPager {

    /** Makes the tabs' views and the pages' fragments. */
    public abstract static class FragmentTabAdapter {
        public final FragmentAdapter fragmentAdapter;

        public FragmentTabAdapter(FragmentManager fragmentManager) {
            fragmentAdapter = new FragmentAdapter(fragmentManager, this);
        }

        public abstract int getCount();

        public abstract View getTabView(int position, View convertView, ViewGroup container);

        public abstract Fragment getItem(int position);

        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }
    }

    /** The pager's side of a {@link FragmentTabAdapter}; it knows the page shown. */
    public static final class FragmentAdapter extends FragmentStatePagerAdapter {
        private final FragmentTabAdapter tabAdapter;
        public Fragment currentFragment;

        FragmentAdapter(FragmentManager fragmentManager, FragmentTabAdapter tabAdapter) {
            super(fragmentManager);
            this.tabAdapter = tabAdapter;
        }

        @Override
        public Fragment getItem(int position) {
            return tabAdapter.getItem(position);
        }

        @Override
        public int getCount() {
            return tabAdapter.getCount();
        }

        @Override
        public int getItemPosition(Object object) {
            return tabAdapter.getItemPosition(object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            currentFragment = (Fragment) object;
        }
    }

    private final ScrollIndicatorView indicatorView;
    private final ViewPager viewPager;
    private FragmentTabAdapter adapter;

    public IndicatorViewPager(ScrollIndicatorView indicatorView, ViewPager viewPager) {
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
        indicatorView.setOnItemSelectListener(new ScrollIndicatorView.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                IndicatorViewPager.this.viewPager.setCurrentItem(position, false);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                IndicatorViewPager.this.indicatorView.setCurrentItem(position);
            }
        });
    }

    public void setAdapter(FragmentTabAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter.fragmentAdapter);
        updateTabs();
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.fragmentAdapter.notifyDataSetChanged();
            updateTabs();
        }
    }

    private void updateTabs() {
        View[] views = new View[adapter.getCount()];
        for (int i = 0; i < views.length; i++) {
            views[i] = adapter.getTabView(i, i < indicatorView.getTabCount() ? indicatorView.getTab(i) : null, indicatorView);
        }
        indicatorView.setTabs(views);
        indicatorView.setCurrentItem(viewPager.getCurrentItem());
    }
}

package com.sankuai.waimai.bussiness.order.confirm.coupon.viewpager;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The coupon page's tabs over its pager: one tab a page, titled by the pager's adapter. */
public class CouponTabLayout extends TabLayout {
    private ViewPager viewPager;

    public CouponTabLayout(Context context) {
        super(context);
    }

    public CouponTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        super.setupWithViewPager(viewPager);
    }

    /** The picture under the selected tab. */
    public void setTabIndicatorImage(int drawableRes) {
        setSelectedTabIndicator(drawableRes);
    }

    /** Retitles the tabs from the pager's adapter, whose titles change with the coupon counts. */
    public void refreshTabTitles() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        for (int i = 0; adapter != null && i < getTabCount(); i++) {
            getTabAt(i).setText(adapter.getPageTitle(i));
        }
    }

    public void setCurrentSelectItem(int position) {
        Tab tab = getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }
}

// Stand-in for the maker's chat SDK (not served): the dots under a pager that show which page is shown.
package com.sankuai.xm.imui.common.view.viewpagerindicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator {
    void setViewPager(ViewPager viewPager);
}

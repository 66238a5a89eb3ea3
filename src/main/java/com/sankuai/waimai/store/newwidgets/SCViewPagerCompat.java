package com.sankuai.waimai.store.newwidgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The store's view pager.
 */
public class SCViewPagerCompat extends ViewPager {

    public SCViewPagerCompat(Context context) {
        super(context);
    }

    public SCViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

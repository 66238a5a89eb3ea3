package com.meituan.android.legwork.ui.component.main;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 首页切换动画：the errand home's send and buy pages fade as they slide.
 */
public class HomePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}

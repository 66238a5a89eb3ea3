package com.sankuai.waimai.platform.widget.dragexpandlayout.manager;

import android.widget.ScrollView;

public class DefaultScrollViewManager implements ScrollViewManager {
    private final ScrollView scrollView;

    public DefaultScrollViewManager(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean isAtTop() {
        return scrollView == null || scrollView.getScrollY() <= 0;
    }
}

package com.meituan.android.barcodecashier.widget.indicator.slidebar;

import android.view.View;

/**
 * The bar that marks the selected tab of a {@link com.meituan.android.barcodecashier.widget.indicator.ScrollIndicatorView}:
 * its view, its size for a tab of the given size, and where it sits on the tab.
 */
public interface SlideBar {

    /** Where the bar sits on the selected tab. */
    enum SlideBarListener {
        TOP, BOTTOM, CENTENT_BACKGROUND
    }

    int getHeight(int tabHeight);

    int getWidth(int tabWidth);

    View getView();

    SlideBarListener getListener();
}

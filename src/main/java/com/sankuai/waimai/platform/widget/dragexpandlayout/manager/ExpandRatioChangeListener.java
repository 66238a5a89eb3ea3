package com.sankuai.waimai.platform.widget.dragexpandlayout.manager;

/**
 * Told how far the layout is expanded while it is dragged: 0 collapsed, 1 expanded.
 */
public interface ExpandRatioChangeListener {
    void onExpandRatioChanged(float ratio);
}
